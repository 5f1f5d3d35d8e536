package com.telbevik.lsez.common.widget.drag;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * ItemTouchHelper callback that reorders an {@link ItemTouchHelperAdapter} by drag and removes rows
 * by swipe, each switched on or off by a {@link DragSwipeSwitch}, and tells
 * {@link ItemTouchHelperViewHolder} rows when they are picked up and let go.
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperAdapter mAdapter;
    private final DragSwipeSwitch mDragSwipeSwitch;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter, DragSwipeSwitch dragSwipeSwitch) {
        mAdapter = adapter;
        mDragSwipeSwitch = dragSwipeSwitch;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Without a switch, long press and swipe are both off. A drag can still be started through
        // startDrag.
        return mDragSwipeSwitch != null && mDragSwipeSwitch.isLongPressDragEnabled();
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return mDragSwipeSwitch != null && mDragSwipeSwitch.isItemViewSwipeEnabled();
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Grids drag in all four directions and do not swipe; lists drag vertically and swipe
        // sideways.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            // No swipe flags, so grid rows never swipe, even when the switch allows it.
            return makeMovementFlags(dragFlags, 0);
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // START and END follow the layout direction, so right-to-left lists swipe the same way
        // relative to the text.
        int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source,
                          @NonNull RecyclerView.ViewHolder target) {
        // Rows of different view types (e.g. a header and an item) never swap.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // The adapter has to move the item and notify itself. Its result tells ItemTouchHelper
        // whether the move happened.
        return mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // The adapter must remove the item at this position and notify the removal.
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only non-idle states pick a row up. The end of a gesture reaches the row through
        // clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof ItemTouchHelperViewHolder) {
            ((ItemTouchHelperViewHolder) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // super runs first and resets the row's translation and elevation, then the row restores
        // its own look.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ((ItemTouchHelperViewHolder) viewHolder).onItemClear();
        }
    }

    /**
     * Whether a long press starts a drag and whether rows can be swiped away.
     */
    public interface DragSwipeSwitch {

        boolean isLongPressDragEnabled();

        boolean isItemViewSwipeEnabled();
    }
}
