/*
 * Bottom navigation tab view that inflates an icon, a label and a red-spot badge. When its
 * selection changes, it swaps between the selected and unselected icon resources and label colors.
 * The constructors store both icons and the text before init inflates the layout. The tab at
 * position 0 selects itself when its position is set.
 */
package com.telbevik.lsez.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevik.lsez.R;

/**
 * 首页底部tab
 */
public class BottomBarTab extends FrameLayout {
    private Context mContext;
    private ImageView mIcon;
    private TextView mText;
    private TextView redSpot;
    private int selectIcon;
    private int unSelectIcon;
    private String text;
    /**
     * Stays -1 until setTabPosition assigns a position.
     */
    private int mTabPosition = -1;

    public BottomBarTab(Context context, int selectIcon, int unSelectIcon, String text) {
        this(context, null, selectIcon, unSelectIcon, text);
    }

    public BottomBarTab(Context context, AttributeSet attrs, int selectIcon, int unSelectIcon, String text) {
        this(context, attrs, 0, selectIcon, unSelectIcon, text);
    }

    public BottomBarTab(Context context, AttributeSet attrs, int defStyleAttr, int selectIcon, int unSelectIcon, String text) {
        super(context, attrs, defStyleAttr);
        // These fields must be set before init, because init reads unSelectIcon and text.
        this.selectIcon = selectIcon;
        this.unSelectIcon = unSelectIcon;
        this.text = text;
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Attaching to this FrameLayout (attachToRoot true) lets the findViewById calls below find
        // the inflated children.
        LayoutInflater.from(mContext).inflate(R.layout.layout_bottom_bar_tab, this, true);
        redSpot = findViewById(R.id.red_spot);

        // Every tab starts with the badge hidden, the unselected icon and the unselected color;
        // the selected look appears only through setSelected(true).
        redSpot.setVisibility(GONE);
        mIcon = findViewById(R.id.tab_img);
        mIcon.setImageResource(unSelectIcon);
        mText = findViewById(R.id.tab_text);
        mText.setTextColor(getResources().getColor(R.color.color_tab_unselected));
        mText.setText(text);
    }

    public void setShowRedSpot(boolean show) {
        if (show) {
            redSpot.setVisibility(VISIBLE);
        } else {
            redSpot.setVisibility(GONE);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // Calls the View superclass first, so the framework's selected state matches the icon and
        // color applied here.
        super.setSelected(selected);
        if (selected) {
            mIcon.setImageResource(selectIcon);
            mText.setTextColor(getResources().getColor(R.color.color_tab_selected));
        } else {
            mIcon.setImageResource(unSelectIcon);
            mText.setTextColor(getResources().getColor(R.color.color_tab_unselected));
        }
    }

    public void setTabPosition(int position) {
        mTabPosition = position;
        // Only position 0 selects itself. Other positions keep their current state, and setting 0
        // again re-applies the selected look.
        if (position == 0) {
            setSelected(true);
        }
    }

    public int getTabPosition() {
        return mTabPosition;
    }
}
