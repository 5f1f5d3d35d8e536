package com.telbevik.lsez.common.widget.drag;

/**
 * A view holder told when it is picked up for a drag or swipe and when it is let go.
 */
public interface ItemTouchHelperViewHolder {

    /**
     * Called when a drag or swipe starts on this row.
     */
    void onItemSelected();

    /**
     * Called once the row is let go and reset.
     */
    void onItemClear();
}
