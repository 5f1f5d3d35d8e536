/*
 * A bottom-sheet style popup. It lists rows from a caller-supplied Adapter, adds a bottom button
 * and can show an optional recommendation image. Showing from the bottom dims the activity window
 * to half alpha, and an internal dismiss listener restores full alpha before forwarding to the
 * caller's own listener. Items must be set with setAdapter before click handlers can attach, and
 * setRecommendUrl must be called before showFromBottom() for the image to appear.
 */
package com.telbevik.lsez.common.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.utils.GlideUtils;
import com.telbevik.lsez.common.utils.SizeUtil;
import com.telbevik.lsez.common.utils.timepicker.utils.TextUtil;

public class IosPopupWindow extends PopupWindow {

    Activity mActivity;
    private View contentView;
    private LinearLayout contentLayout;
    private Button bottomButtom;
    private LinearLayout llyIv;
    private ImageView iv;
    /**
     * Read only by showFromBottom(); null or empty hides the image row.
     */
    private String recommendUrl;

    private PopupWindow.OnDismissListener mOnDismissListener;
    private Adapter mAdapter;
    private OnItemClickListener mOnItemClickListener;
    private OnUrlListener onUrlListener;

    @SuppressLint("InflateParams")
    public IosPopupWindow(Activity activity) {
        this.mActivity = activity;
        LayoutInflater infView = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        contentView = infView.inflate(R.layout.dialog_pop_bottom, null);
        contentLayout = contentView.findViewById(R.id.content);
        bottomButtom = contentView.findViewById(R.id.bottom_button);
        llyIv = contentView.findViewById(R.id.llyIv);
        iv = contentView.findViewById(R.id.iv);
        // Tapping the image calls the onUrlListener given to setRecommendUrl, then closes the
        // popup.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUrlListener.onSave();
                dismiss();
            }
        });

        // The popup spans the full width and is only as tall as its rows plus the bottom button.
        setContentView(contentView);
        // 设置弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获取焦点
        setFocusable(true);

        // Taps outside close the popup. The transparent background set below keeps the inflated
        // layout's own look.
        setOutsideTouchable(true);
        update();

        // 实例化一个ColorDrawable颜色为透明
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        // 设置弹出窗体的动画效果
        setAnimationStyle(R.style.IosPopupwindowAnim);

        // Lets the keyboard appear with the popup resizing above it, in case rows contain input
        // fields.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Installed on the superclass directly because the override below only stores the caller's
        // listener; this keeps the alpha restore running on every dismiss.
        super.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                WindowManager.LayoutParams attributes = mActivity.getWindow().getAttributes();
                attributes.alpha = 1f;
                mActivity.getWindow().setAttributes(attributes);

                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
            }
        });
    }

    /**
     * Works as a toggle. The x offset is half the anchor's layout width, so MATCH_PARENT (-1)
     * gives 0 and WRAP_CONTENT (-2) gives -1 by integer division. This path does not dim the
     * window.
     */
    public void showPopupWindow(View parent) {
        if (!isShowing()) {
            showAsDropDown(parent, parent.getLayoutParams().width / 2,
                    18);
        } else {
            dismiss();
        }
    }

    /**
     * The window is dimmed even when this call dismisses an open popup; the dismiss listener then
     * sets alpha back to 1.
     */
    public void showFromBottom(View view) {
        WindowManager.LayoutParams attributes = mActivity.getWindow().getAttributes();
        attributes.alpha = 0.5f;
        mActivity.getWindow().setAttributes(attributes);
        if (!isShowing()) {
            showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            dismiss();
        }
    }

    /**
     * Same as the version above, but it anchors to the activity's decor view and first shows or
     * hides the recommendation image.
     */
    public void showFromBottom() {
        if (!TextUtil.isEmpty(recommendUrl)) {
            llyIv.setVisibility(View.VISIBLE);
            GlideUtils.getInstance().gildeOptions(mActivity, iv, recommendUrl);
        } else {
            llyIv.setVisibility(View.GONE);
        }
        WindowManager.LayoutParams attributes = mActivity.getWindow().getAttributes();
        attributes.alpha = 0.5f;
        mActivity.getWindow().setAttributes(attributes);
        if (!isShowing()) {
            showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            dismiss();
        }
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.mOnDismissListener = onDismissListener;
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    /**
     * The rows are rebuilt first, because initView discards the old children together with their
     * click handlers; a listener set earlier is then reattached.
     */
    public void setAdapter(Adapter adapter) {
        this.mAdapter = adapter;
        initView(mAdapter);
        if (mOnItemClickListener != null) {
            setListener(adapter, mOnItemClickListener);
        }
    }

    /**
     * Children alternate item, divider, item. For 3 items the order is item0, divider, item1,
     * divider, item2. A lone item gets the rounded background, and otherwise every item gets the
     * middle one. A divider is built on each pass but added only before items after the first.
     */
    private void initView(Adapter adapter) {
        contentLayout.removeAllViews();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View divider = new View(contentLayout.getContext());
            divider.setBackgroundColor(mActivity.getResources().getColor(R.color.divider_color));
            // Each divider is 1dp tall and spans the full width.
            divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtil.dp2px(1.0f)));
            View item = adapter.getView(i, contentLayout);
            if (count == 1) {
                item.setBackgroundResource(R.drawable.corner_button_bg);
            } else {
                if (i == 0) {
                    item.setBackgroundResource(R.drawable.mid_button_bg);
                } else if (i == count - 1) {
                    contentLayout.addView(divider);
                    item.setBackgroundResource(R.drawable.mid_button_bg);
                } else {
                    contentLayout.addView(divider);
                    item.setBackgroundResource(R.drawable.mid_button_bg);
                }
            }
            contentLayout.addView(item);
        }
    }

    public void setButtonListener(CharSequence text, int color,
                                  View.OnClickListener clickListener) {
        bottomButtom.setText(text);
        bottomButtom.setTextColor(color);
        bottomButtom.setOnClickListener(clickListener);
    }

    /**
     * Replaces the bottom button with a cancel caption that closes the popup if it is open; the
     * text color is left as it was.
     */
    public void useDefaultBottom() {
        bottomButtom.setText("取消");
        bottomButtom.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    /**
     * Takes effect at once when an adapter is present; otherwise setAdapter attaches it later.
     */
    public void setOnItemClickListener(
            OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
        if (mAdapter != null) {
            setListener(mAdapter, mOnItemClickListener);
        }
    }

    // items sit at even child positions, with a divider between each pair
    private void setListener(Adapter adapter, final OnItemClickListener listener) {
        for (int i = 0; i < adapter.getCount(); i++) {
            // Adapter index i maps to child i*2, so item 2 is child 4. Rows that are disabled or
            // not clickable get no handler, and the callback receives the adapter index, not the
            // child index.
            final View view = contentLayout.getChildAt(i * 2);
            if (view.isEnabled() && view.isClickable()) {
                final int pos = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(view, pos);
                    }
                });
            }
        }
    }

    public String getRecommendUrl() {
        return recommendUrl;
    }

    /**
     * Takes effect on the next showFromBottom() call; an already visible popup is not updated.
     */
    public void setRecommendUrl(String recommendUrl, OnUrlListener onUrlListener) {
        this.recommendUrl = recommendUrl;
        this.onUrlListener = onUrlListener;
    }

    /**
     * getView receives contentLayout as parent, and getCount is read again on each setAdapter and
     * listener pass, so it should stay stable between calls.
     */
    public interface Adapter {
        public View getView(int position, View parent);

        public int getCount();
    }

    public interface OnUrlListener {
        public void onSave();
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
}
