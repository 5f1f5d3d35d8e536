package com.telbevik.lsez.common.widget.drag;

/**
 * An adapter whose rows {@link SimpleItemTouchHelperCallback} can drag and swipe.
 */
public interface ItemTouchHelperAdapter {

    /**
     * A dragged row passed over another one; return true when the adapter moved the item.
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * The row at position was swiped away.
     */
    void onItemDismiss(int position);
}
