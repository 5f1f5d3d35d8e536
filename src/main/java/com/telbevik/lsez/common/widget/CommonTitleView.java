/*
 * Builds a title bar by inflating layout_common_title into this LinearLayout and configuring it
 * from XML attributes. Those attributes set the title text and colours, the background, an
 * optional search box in place of the title, and left and right slots that show either text or an
 * icon. Construction runs inflate, then view lookup, then attribute reading, in that order.
 * Afterwards callers attach click and search callbacks, toggle the right text, and change the
 * title or background. The click handlers also report each click to the Sensors Data tracking
 * helper.
 */
package com.telbevik.lsez.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CommonTitleView extends LinearLayout{

    private static final String TAG = CommonTitleView.class.getSimpleName();

    /**
     * Kept so initAttr can read the styled attributes.
     */
    private Context mContext;

    private RelativeLayout rootView, leftLayout, rightLayout;
    private TextView leftText, rightText, titleText;
    /**
     * Public so callers can work with the search box directly; it is only visible when the
     * generalSearch attribute is true.
     */
    public EditText searchView;
    private ImageView leftIcon, rightIcon;

    /**
     * Fallback for the three text-colour attributes; the constructor replaces it with the
     * text_color resource before the attributes are read.
     */
    private int DEFAULT_TEXT_COLOR = Color.BLACK;
    private int DEFAULT_BG_COLOR = Color.WHITE;

    public CommonTitleView(Context context) {
        this(context, null);
    }

    public CommonTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Attaching to this layout adds the bar's views as its own children, which the
        // findViewById calls in initViews rely on.
        LayoutInflater.from(context).inflate(R.layout.layout_common_title, this, true);
        DEFAULT_TEXT_COLOR = context.getResources().getColor(R.color.text_color);
        // Order matters: views must be found before initAttr writes to them, and the default
        // colour must be set before initAttr uses it as the fallback.
        initViews();
        initAttr(attrs);
    }

    private void initViews() {
        rootView = (RelativeLayout) findViewById(R.id.root_view);
        leftLayout = (RelativeLayout) findViewById(R.id.left_container);
        rightLayout = (RelativeLayout) findViewById(R.id.right_container);
        leftText = (TextView) findViewById(R.id.tv_left_text);
        leftIcon = (ImageView) findViewById(R.id.iv_left_icon);
        rightText = (TextView) findViewById(R.id.tv_right_text);
        rightIcon = (ImageView) findViewById(R.id.iv_right_icon);
        titleText = (TextView) findViewById(R.id.tv_title);
        searchView = (EditText) findViewById(R.id.search_view);
    }

    private void initAttr(AttributeSet attrs) {
        // Views created from code keep whatever the inflated layout defines.
        if (attrs == null) {
            return;
        }
        TypedArray array = mContext.obtainStyledAttributes(attrs, R.styleable.CommonTitleView);
        // Read as a resource id, so only a string reference is applied; a literal string in XML
        // gives 0 and is ignored. The same holds for the left and right text attributes.
        int genTitle = array.getResourceId(R.styleable.CommonTitleView_ctv_titleText, 0);
        if (genTitle != 0) {
            titleText.setText(genTitle);
        }
        int titleTextColor = array.getColor(R.styleable.CommonTitleView_ctv_titleTextColor, DEFAULT_TEXT_COLOR);
        // A colour of 0 (fully transparent) is skipped, so a transparent text colour cannot be set
        // through XML.
        if (titleTextColor != 0) {
            titleText.setTextColor(titleTextColor);
        }
        // Always applied, white when the attribute is absent, and set on the inner root view
        // rather than on this layout.
        int rootBackColor = array.getColor(R.styleable.CommonTitleView_ctv_backgroundColor, DEFAULT_BG_COLOR);
        rootView.setBackgroundColor(rootBackColor);

        int leftTexColor = array.getColor(R.styleable.CommonTitleView_ctv_leftTextColor, DEFAULT_TEXT_COLOR);
        if (leftTexColor != 0) {
            leftText.setTextColor(leftTexColor);
        }

        int rightTexColor = array.getColor(R.styleable.CommonTitleView_ctv_rightTextColor, DEFAULT_TEXT_COLOR);
        if (rightTexColor != 0) {
            rightText.setTextColor(rightTexColor);
        }

        // Search mode replaces the title with the public search box.
        boolean generalSearch = array.getBoolean(R.styleable.CommonTitleView_ctv_generalSearch, false);
        if (generalSearch) {
            titleText.setVisibility(GONE);
            searchView.setVisibility(VISIBLE);
        } else {
            titleText.setVisibility(VISIBLE);
            searchView.setVisibility(GONE);
        }

        //先找到右侧控件的两种资源，判断完可见性
        int rightGenText = array.getResourceId(R.styleable.CommonTitleView_ctv_rightText, 0);
        int rightGenIconId = array.getResourceId(R.styleable.CommonTitleView_ctv_rightIcon, 0);
        // Each side is decided from its pair of ids. Neither id hides the whole slot, and text
        // alone shows the text. An icon shows the icon whether or not text is also set, and in
        // that case the text is never applied.
        if(rightGenText == 0 && rightGenIconId == 0 ) {  // 两个属性没设置 右侧控件不可见
            rightLayout.setVisibility(View.GONE);
        }
        else if(rightGenText != 0 && rightGenIconId == 0) { // 第一个属性设置了第二个没不设置 显示文字隐藏图片
            rightLayout.setVisibility(View.VISIBLE);
            rightIcon.setVisibility(View.GONE);
            rightText.setVisibility(View.VISIBLE);
            rightText.setText(rightGenText);
        }
        else if(rightGenText == 0 && rightGenIconId != 0) { // 第二个属性设置了第一个没不设置 显示图片隐藏文字
            rightLayout.setVisibility(View.VISIBLE);
            rightIcon.setVisibility(View.VISIBLE);
            rightText.setVisibility(View.GONE);
            rightIcon.setImageResource(rightGenIconId);
        }
        else if(rightGenText != 0 && rightGenIconId != 0) {  //两个属性都设置了 显示图片隐藏文字
            rightLayout.setVisibility(View.VISIBLE);
            rightIcon.setVisibility(View.VISIBLE);
            rightText.setVisibility(View.GONE);
            rightIcon.setImageResource(rightGenIconId);
        }

        //先找到左侧控件的两种资源，判断完可见性
        int leftGenText = array.getResourceId(R.styleable.CommonTitleView_ctv_leftText, 0);
        int leftGenIconId = array.getResourceId(R.styleable.CommonTitleView_ctv_leftIcon, 0);
        // The left side follows the same four cases as the right side.
        if(leftGenText == 0 && leftGenIconId == 0 ) {  // 两个属性没设置 左侧控件不可见
            leftLayout.setVisibility(View.GONE);
        }
        else if(leftGenText != 0 && leftGenIconId == 0) { // 第一个属性设置了第二个没不设置 显示文字隐藏图片
            leftLayout.setVisibility(View.VISIBLE);
            leftIcon.setVisibility(View.GONE);
            leftText.setVisibility(View.VISIBLE);
            leftText.setText(leftGenText);
        }
        else if(leftGenText == 0 && leftGenIconId != 0) { // 第二个属性设置了第一个没不设置 显示图片隐藏文字
            leftLayout.setVisibility(View.VISIBLE);
            leftIcon.setVisibility(View.VISIBLE);
            leftText.setVisibility(View.GONE);
            leftIcon.setImageResource(leftGenIconId);
        }
        else if(leftGenText != 0 && leftGenIconId != 0) {  //两个属性都设置了 显示图片隐藏文字
            leftLayout.setVisibility(View.VISIBLE);
            leftIcon.setVisibility(View.VISIBLE);
            leftText.setVisibility(View.GONE);
            leftIcon.setImageResource(leftGenIconId);
        }
    }

    /**
     * Each call adds another watcher, so earlier listeners keep firing. Every listener gets the
     * full text on each change, including changes made from code.
     */
    public void setOnSearchListener(OnSearchListener onSearch){
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onSearch.onSearch(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Replaces any earlier click listener on the left slot; the callback runs before the click is
     * reported to the tracker. A null listener fails on the first click.
     */
    public void setOnLeftClick(final OnTitleClickListener onLeftClick) {
        leftLayout.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onLeftClick.onClick(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setOnRightClick(final OnTitleClickListener onRightClick) {
        rightLayout.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onRightClick.onClick(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Reveals the slot and text as they are, without changing the text or hiding the icon; the
     * checks return early if the layout lacks these views.
     */
    public void showRightText() {
        if (rightText == null || rightLayout == null) {
            return;
        }
        rightLayout.setVisibility(VISIBLE);
        rightText.setVisibility(VISIBLE);
    }

    /**
     * Switches the right slot to text mode: the icon is hidden and the given string is shown.
     */
    public void showRightText(String rightString) {
        if (rightText == null || rightLayout == null) {
            return;
        }
        rightLayout.setVisibility(VISIBLE);
        rightIcon.setVisibility(GONE);
        rightText.setText(rightString);
        rightText.setVisibility(VISIBLE);
    }

    /**
     * Leaves the icon's own visibility untouched, so a later showRightText() restores the slot
     * with the icon in its earlier state.
     */
    public void hideRightText() {
        if (rightText == null || rightLayout == null) {
            return;
        }
        rightLayout.setVisibility(GONE);
        rightText.setVisibility(GONE);
    }

    public void setTitle(@NonNull String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    /**
     * Paints the inner root view instead of this layout; the check skips calls made while rootView
     * is still unset.
     */
    @Override
    public void setBackgroundColor(@ColorInt int color) {
        if (rootView != null) {
            rootView.setBackgroundColor(color);
        }
    }

    public interface OnSearchListener {
        void onSearch(String content);
    }

    public interface OnTitleClickListener {
        void onClick(View v);
    }
}
