package com.telbevik.lsez.ordermanager.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.telbevik.lsez.databinding.LayoutDetailListBinding;

/**
 * One payment row of an order's pay details: the pay way's name and the amount paid that way.
 */
public class PayDetailItem extends LinearLayout {

    private final LayoutDetailListBinding mBinding;

    public PayDetailItem(Context context, String name, String money) {
        super(context);
        setOrientation(VERTICAL);
        // Attached to this item, so the binding's views are its children.
        mBinding = LayoutDetailListBinding.inflate(LayoutInflater.from(context), this, true);
        mBinding.name.setText(name);
        // Shown as received, e.g. "30.00" becomes "¥30.00".
        mBinding.money.setText("¥" + money);
    }
}
