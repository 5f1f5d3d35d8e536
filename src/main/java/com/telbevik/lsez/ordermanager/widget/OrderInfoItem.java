package com.telbevik.lsez.ordermanager.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.ordermanager.bean.OrderDetailBean;

/**
 * One dish row of an order: name, spec/flavour line, count and subtotal; a gift shows a "赠" tag.
 */
public class OrderInfoItem extends LinearLayout {

    private TextView mGiveTag;
    private TextView mNameText;
    private TextView mAttributesText;
    private TextView mNumText;
    private TextView mAmountText;

    public OrderInfoItem(Context context) {
        this(context, null);
    }

    public OrderInfoItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Attached to this item, so the layout's views become its children and the lookups below
        // find them.
        LayoutInflater.from(context).inflate(R.layout.layout_order_info_item, this, true);
        mGiveTag = findViewById(R.id.give_tag);
        mNameText = findViewById(R.id.dish_name);
        mAttributesText = findViewById(R.id.dish_attributes);
        mNumText = findViewById(R.id.dish_num);
        mAmountText = findViewById(R.id.dish_amount);
    }

    public void setData(OrderDetailBean.DetailBean bean) {
        // A null bean leaves whatever the row showed before.
        if (bean == null) {
            return;
        }
        mNameText.setText(bean.getSku_name());
        // The spec line is hidden when the dish has no format or flavour.
        if (TextUtils.isEmpty(bean.getAttributes())) {
            mAttributesText.setVisibility(View.GONE);
        } else {
            mAttributesText.setVisibility(View.VISIBLE);
            mAttributesText.setText(bean.getAttributes());
        }
        // A count of 2 shows as "x2".
        mNumText.setText("x" + bean.getNum());
        mAmountText.setText("\u00A5" + bean.getTotal_amount());
    }

    /**
     * Marks the dish as given free.
     */
    public void setGiveView() {
        // Once shown the tag stays; nothing in this class hides it again.
        mGiveTag.setVisibility(View.VISIBLE);
    }
}
