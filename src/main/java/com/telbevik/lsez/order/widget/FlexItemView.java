/*
 * Builds a chip-style text label entirely in code. The text is centered at 12sp, its color state
 * list and background come from resources, and it has 20dp horizontal and 5dp vertical padding.
 * Wrap-content FlexboxLayout params with 10dp right and 15dp bottom margins space neighbouring
 * chips when several are added to a flexbox.
 */
package com.telbevik.lsez.order.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.ViewGroup;

import com.google.android.flexbox.FlexboxLayout;
import com.telbevik.lsez.R;
import com.telbevik.lsez.common.utils.DisplayUtils;

public class FlexItemView extends AppCompatTextView {

    public FlexItemView(Context context,String str) {
        super(context);
        this.init(context,str);
    }

    private void init(Context context,String str) {
        this.setGravity(Gravity.CENTER);
        this.setText(str);
        this.setTextSize(12);
        this.setTextColor(this.getResources().getColorStateList(R.color.flex_item_text_color));
        this.setBackground(this.getResources().getDrawable(R.drawable.flex_item_bg));
        int padding_horizontal = DisplayUtils.dpToPx(context,20);
        int padding_vertical = DisplayUtils.dpToPx(context,5);
        this.setPadding(padding_horizontal, padding_vertical, padding_horizontal,
                padding_vertical);
        // Setting the params here lets callers add the chip to a FlexboxLayout without supplying
        // layout params.
        FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, DisplayUtils.dpToPx(context,10), DisplayUtils.dpToPx(context,15));
        this.setLayoutParams(lp);
    }

}
