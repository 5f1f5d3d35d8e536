/*
 * A RecyclerView that ignores the parent's height limit and measures to its content height under
 * an effectively unbounded AT_MOST spec.
 */
package com.telbevik.lsez.common.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class CommonRecyclerView extends RecyclerView {

    public CommonRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The shift keeps the size clear of the two mode bits at the top of the spec; width still
        // follows the parent's spec.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
