/*
 * Quantity stepper with reduce, number and add views. With no listener, it keeps its own count
 * between 0 and 999, steps by one and shows a toast at either limit. Once setListener supplies a
 * listener, all three clicks go to it, and the count changes only through setNum.
 */
package com.telbevik.lsez.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.utils.UIUtils;
import com.telbevik.lsez.common.widget.base.ListItemBaseView;
import com.telbevik.lsez.databinding.WidgetCartNumOperateBinding;

public class CartNumOperateWidget extends ListItemBaseView<Object, WidgetCartNumOperateBinding> {
    /**
     * Written together with the text by setNum, which does not clamp, so callers can store values
     * outside 0–999.
     */
    private int numInt;
    private OnCartNumOperateClickListener listener;

    public CartNumOperateWidget(Context context) {
        super(context);
    }

    public CartNumOperateWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CartNumOperateWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns this for chaining. A non-null listener takes over every click, and the 0 and 999
     * bound checks are skipped.
     */
    public CartNumOperateWidget setListener(OnCartNumOperateClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void setNum(int num) {
        this.binding.num.setText(num + "");
        this.numInt = num;
    }

    public void setAddImg(int resId) {
        this.binding.add.setImageResource(resId);
    }

    public void setReduceImg(int resId) {
        this.binding.reduce.setImageResource(resId);
    }

    public int getNum() {
        return numInt;
    }

    @Override
    protected void onInit(AttributeSet attrs) {
        super.onInit(attrs);
        // Registers the three child views for the clicks handled in clicked below.
        registerOnClickListener(R.id.reduce, R.id.num, R.id.add);
    }

    @Override
    protected int getInflateResId() {
        return R.layout.widget_cart_num_operate;
    }

    @Override
    protected void updateView(Object data) {
    }

    @Override
    protected void clicked(int viewId) {
        switch (viewId) {
            case R.id.reduce:
                if (listener == null) {
                    // Example: at 1, reduce gives 0. At 0, another reduce only shows a toast, so
                    // this branch never takes the count below 0.
                    if (numInt > 0) {
                        numInt--;
                        setNum(numInt);
                    } else {
                        UIUtils.showToast("菜品数量不能少于0");
                    }
                } else {
                    listener.onCartNumOperateReduceClick();
                }
                break;
            case R.id.num:
                // Without a listener, a tap on the number does nothing.
                if (listener != null) {
                    listener.onCartNumOperateNumClick();
                }
                break;
            case R.id.add:
                if (listener == null) {
                    // Example: at 998, add gives 999. At 999, add shows a toast instead, capping
                    // the internal count at 999.
                    if (numInt < 999) {
                        numInt++;
                        setNum(numInt);
                    } else {
                        UIUtils.showToast("菜品数量不能超过999");
                    }
                } else {
                    listener.onCartNumOperateAddClick();
                }
                break;
        }
    }

    /**
     * Callbacks for a host that manages the quantity itself, one for each of the three views.
     */
    public interface OnCartNumOperateClickListener {
        void onCartNumOperateReduceClick();

        void onCartNumOperateNumClick();

        void onCartNumOperateAddClick();
    }
}
