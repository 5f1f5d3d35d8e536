/*
 * Caps the RecyclerView's height at a maximum read from the MaxHeightRecyclerView styleable; at or
 * below zero, measuring is left unchanged.
 */
package com.telbevik.lsez.order.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.telbevik.lsez.R;

public class MaxHeightRecyclerView extends RecyclerView {

    private int mMaxHeight;


    /**
     * Reads no attributes, so mMaxHeight stays 0 and no cap applies.
     */
    public MaxHeightRecyclerView(Context context) {
        super(context);
    }


    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }


    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }


    private void initialize(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.MaxHeightRecyclerView);
        int index = 0;
        // Index 0 is the styleable's first attribute. When it is absent, the current value 0 is
        // kept. MATCH_PARENT (-1) and WRAP_CONTENT (-2) are also non-positive, so they disable the
        // cap.
        this.mMaxHeight = a.getLayoutDimension(index, this.mMaxHeight);
        a.recycle();
    }


    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int height = heightSpec;
        // Example: with a 300px cap, 500px of content is measured at 300px and scrolls, while
        // 120px of content stays at 120px. The parent's height spec is replaced rather than
        // combined.
        if (this.mMaxHeight > 0) {
            height = MeasureSpec.makeMeasureSpec(this.mMaxHeight,
                    MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, height);
    }

}
