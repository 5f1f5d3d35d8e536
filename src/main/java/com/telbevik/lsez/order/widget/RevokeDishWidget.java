/*
 * Lets the user choose how many units of a dish to revoke and enter a reason. setNum seeds the
 * counter and stores the upper limit. The plus and minus handlers keep the counter within
 * 1..numLimit, showing a toast instead of stepping past either end. Confirm passes the reason text
 * and the counter's current value to the listener, and cancel just notifies it.
 */
package com.telbevik.lsez.order.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.widget.CartNumOperateWidget;
import com.telbevik.lsez.common.widget.base.ListItemBaseView;
import com.telbevik.lsez.databinding.WidgetRevokeDishBinding;

/**
 * description: 退菜Widget
 */
public class RevokeDishWidget extends ListItemBaseView<Object, WidgetRevokeDishBinding> implements CartNumOperateWidget.OnCartNumOperateClickListener {

    private OnRevokeDishClickListener listener;
    private int num, numLimit;

    public RevokeDishWidget(Context context) {
        super(context);
    }

    public RevokeDishWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RevokeDishWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The binding must already exist when this runs. The limit is stored, while the counter widget
     * holds the live number.
     */
    public RevokeDishWidget setNum(int num, int numLimit) {
        this.num = num;
        this.numLimit = numLimit;
        binding.cartNumOperate.setNum(num);
        return this;
    }

    public RevokeDishWidget setListener(OnRevokeDishClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onInit(AttributeSet attrs) {
        super.onInit(attrs);
        registerOnClickListener(R.id.cancel, R.id.confirm);
        binding.cartNumOperate.setListener(this);
    }

    @Override
    protected void clicked(int id) {
        // Without a listener, cancel and confirm clicks do nothing.
        if (listener == null) {
            return;
        }
        if (id == R.id.cancel) {
            listener.onRevokeOrderCancelClick();
        } else if (id == R.id.confirm) {
            // The number sent is read from the counter widget, so presses of plus and minus after
            // setNum are included.
            listener.onRevokeOrderConfirmClick(binding.revokeReason.getText().toString(), binding.cartNumOperate.getNum());
        }
    }

    @Override
    public void onCartNumOperateNumClick() {
    }

    @Override
    public void onCartNumOperateAddClick() {
        int tmpNum = binding.cartNumOperate.getNum();
        tmpNum++;
        // Example: with numLimit 3 and the counter at 3, the next press computes 4, shows the
        // toast, and leaves the counter at 3.
        if (tmpNum > numLimit) {
            getPage().showToast("数量不能大于" + numLimit + "！");
        } else {
            binding.cartNumOperate.setNum(tmpNum);
        }
    }

    @Override
    public void onCartNumOperateReduceClick() {
        int tmpNum = binding.cartNumOperate.getNum();
        tmpNum--;
        // The lower bound is fixed at 1, so a revoke always covers at least one unit.
        if (tmpNum < 1) {
            getPage().showToast("数量不能小于1！");
        } else {
            binding.cartNumOperate.setNum(tmpNum);
        }
    }

    @Override
    protected void updateView(Object data) {

    }

    @Override
    protected int getInflateResId() {
        return R.layout.widget_revoke_dish;
    }

    public interface OnRevokeDishClickListener {
        void onRevokeOrderCancelClick();

        void onRevokeOrderConfirmClick(String reason, int revokeNum);
    }
}
