package com.telbevik.lsez.common.widget.drag;

import android.support.v7.widget.RecyclerView;

/**
 * Lets an adapter ask its host to start dragging a row, for example from a drag handle.
 */
public interface OnStartDragListener {

    /**
     * The host can hand this row to ItemTouchHelper.startDrag.
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
