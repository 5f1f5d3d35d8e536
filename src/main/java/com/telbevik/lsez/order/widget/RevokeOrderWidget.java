/*
 * A list-item view holding a revoke form with cancel and confirm buttons, whose bound data is
 * ignored because updateView does nothing. onInit registers both button ids so the base class
 * routes their clicks to clicked(int). clicked then forwards each click to the listener given
 * through setListener.
 */
package com.telbevik.lsez.order.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.widget.base.ListItemBaseView;
import com.telbevik.lsez.databinding.WidgetRevokeOrderBinding;

/**
 * 撤单工单
 */
public class RevokeOrderWidget extends ListItemBaseView<Object, WidgetRevokeOrderBinding> {

    /**
     * The confirm callback receives the reason text exactly as typed, which can be an empty
     * string.
     */
    public interface OnRevokeOrderClickListener {
        void onRevokeOrderCancelClick();

        void onRevokeOrderConfirmClick(String input);
    }

    private OnRevokeOrderClickListener listener;

    public RevokeOrderWidget(Context context) {
        super(context);
    }

    public RevokeOrderWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RevokeOrderWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Replaces any earlier listener and returns this, so the call can be chained after
     * construction.
     */
    public RevokeOrderWidget setListener(OnRevokeOrderClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onInit(AttributeSet attrs) {
        super.onInit(attrs);
        registerOnClickListener(R.id.cancel, R.id.confirm);
    }

    @Override
    protected int getInflateResId() {
        return R.layout.widget_revoke_order;
    }

    @Override
    protected void updateView(Object data) {
    }

    @Override
    protected void clicked(int res) {
        // Without a listener, clicks on both buttons are dropped with no other effect.
        if (listener == null) return;
        switch (res) {
            case R.id.cancel:
                listener.onRevokeOrderCancelClick();
                break;
            case R.id.confirm:
                // The text is read at click time with no trimming or validation, so checking it is
                // left to the listener.
                listener.onRevokeOrderConfirmClick(binding.revokeReason.getText().toString());
                break;
            default:
                break;
        }
    }
}
