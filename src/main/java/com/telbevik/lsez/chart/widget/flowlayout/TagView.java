package com.telbevik.lsez.chart.widget.flowlayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * Holder of one tag in a {@link TagFlowLayout}; its checked state is the tag's selection, which
 * the tag view sees through duplicateParentState (state_checked in its selectors).
 */
class TagView extends FrameLayout implements Checkable {

    /**
     * Shared by all instances and only read.
     */
    private static final int[] CHECK_STATE = new int[]{android.R.attr.state_checked};
    private boolean mChecked;

    TagView(Context context) {
        super(context);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // The +1 leaves room for state_checked; mergeDrawableStates needs that spare slot in the
        // array.
        int[] states = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(states, CHECK_STATE);
        }
        return states;
    }

    @Override
    public void setChecked(boolean checked) {
        // Redraws only when the state actually changes.
        if (mChecked != checked) {
            mChecked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }
}
