/*
 * A list view that measures itself tall enough to lay out every row, so it shows all items at full
 * height rather than scrolling within a fixed height.
 */
package com.telbevik.lsez.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class CommonListView extends ListView {

    public CommonListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 is the largest size that fits, since the top two bits of a MeasureSpec
        // hold the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
