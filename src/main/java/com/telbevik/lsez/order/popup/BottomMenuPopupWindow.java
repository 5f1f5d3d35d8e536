/*
 * Shows a bottom-anchored list of text choices with a title and a cancel button, dimming the
 * hosting activity while it is open. The constructor inflates the layout and binds its views. Then
 * setdata fills in the title, the rows and the listener, and show places the popup at the bottom
 * of parent. A click on a row or on cancel first dismisses the popup and then reports to the
 * listener, giving a row's text and index. Because dismiss removes the rows, setdata has to be
 * called again before each show, and mContext must be an Activity for the dimming cast to work.
 */
package com.telbevik.lsez.order.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telbevik.lsez.R;
import com.telbevik.lsez.order.widget.BottomItemView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class BottomMenuPopupWindow extends PopupWindow {
    private final String TAG = "BottomMenuPopupWindow";

    private Context mContext;

    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.item_layout)
    LinearLayout itemLayout;
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;

    private onBottomItemClickListener onBottomItemClickListener;

    public interface onBottomItemClickListener {
        void onItemClick(String itemName, int index);

        void onCancelClick();
    }

    public BottomMenuPopupWindow(Context context) {
        super(context);
        mContext = context;
        initPopupWindow();
    }

    private void initPopupWindow() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.layout_popup_bottom_menu, null);
        setContentView(popupView);

        ButterKnife.bind(this, popupView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setClippingEnabled(false);
        // A non-null background, together with outside-touchable, lets a touch outside the popup
        // dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.AnimationBottomFade);
    }

    /**
     * Rows are appended to itemLayout, so calling this twice without a dismiss in between shows
     * each row twice. A null or empty itemList leaves only the title and cancel button. Any
     * exception is printed and swallowed, leaving the popup partly filled.
     */
    public void setdata(String title, List<String> itemList, onBottomItemClickListener listener) {
        try {
            onBottomItemClickListener = listener;
            titleView.setText(title);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Dismiss runs before the callback, so the rows are already removed and the
                    // window alpha restored when onCancelClick executes.
                    dismiss();
                    if (onBottomItemClickListener != null) {
                        onBottomItemClickListener.onCancelClick();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            if (itemList != null && itemList.size() > 0) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);

                for (int i = 0; i < itemList.size(); i++) {
                    final String item = itemList.get(i);
                    BottomItemView layout = new BottomItemView(mContext, item);
                    // Copied into a final local so each row reports its own index; for example,
                    // the third row reports 2.
                    final int pos = i;
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            dismiss();
                            if (onBottomItemClickListener != null) {
                                onBottomItemClickListener.onItemClick(item, pos);
                            }

                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });

                    itemLayout.addView(layout, layoutParams);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Besides closing, this restores full window alpha and clears the rows so the next setdata
     * starts from an empty list; the null check covers a call after the bindings were cleared.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        setBackgroundAlpha(1f);

        if (itemLayout != null) {
            itemLayout.removeAllViews();
        }
    }

    /**
     * Dims the activity to half opacity while the popup is showing.
     */
    public void show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        setBackgroundAlpha(0.5f);
    }

    public BottomMenuPopupWindow.onBottomItemClickListener getOnItemClickListener() {
        return onBottomItemClickListener;
    }

    public void setOnItemClickListener(BottomMenuPopupWindow.onBottomItemClickListener onBottomItemClickListener) {
        this.onBottomItemClickListener = onBottomItemClickListener;
    }

    /**
     * Writes alpha into the hosting activity's window attributes, so 0.5 dims the whole screen
     * behind the popup and 1 restores it; throws ClassCastException if mContext is not an
     * Activity.
     */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }


}
