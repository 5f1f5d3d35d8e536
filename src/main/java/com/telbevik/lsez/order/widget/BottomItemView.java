/*
 * Inflates layout_bottom_item into this LinearLayout and shows the given string in its item_name
 * TextView, all during construction; the class exposes no way to change the text later.
 */
package com.telbevik.lsez.order.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbevik.lsez.R;

public class BottomItemView extends LinearLayout {

    private Context mContext;

    private TextView itemNameText;

    public BottomItemView(Context context, String itemNameStr) {
        super(context);
        mContext = context;
        initViews(itemNameStr);

    }

    private void initViews(String  itemNameStr) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Passing this with attachToRoot true makes the inflated views children of this layout,
        // which is why the findViewById below can reach item_name.
        inflater.inflate(R.layout.layout_bottom_item, this, true);

        itemNameText = (TextView) findViewById(R.id.item_name);

        itemNameText.setText(itemNameStr);
    }
}
