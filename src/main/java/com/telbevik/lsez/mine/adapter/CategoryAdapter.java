/*
 * Shows categories in a RecyclerView where each row can be dragged by its handle to reorder and
 * tapped to open. Pressing the handle asks the OnStartDragListener to start a drag for that
 * holder, and onItemMove, the ItemTouchHelperAdapter callback, reorders mData, notifies the view
 * and tells the OnItemMoveListener. The ViewHolder changes its background while selected and
 * restores it when released.
 */
package com.telbevik.lsez.mine.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.telbevik.lsez.common.listener.OnItemClickListener;
import com.telbevik.lsez.common.widget.drag.ItemTouchHelperAdapter;
import com.telbevik.lsez.common.widget.drag.ItemTouchHelperViewHolder;
import com.telbevik.lsez.common.widget.drag.OnStartDragListener;
import com.telbevik.lsez.databinding.ItemCategoryBinding;
import com.telbevik.lsez.mine.bean.CategoryBean;

import java.util.Collections;
import java.util.List;

/**
 * Category list that can be reordered by dragging. Moves reorder entries in the list passed to the
 * constructor, so the caller's list shows the new order.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> implements ItemTouchHelperAdapter {

    private List<CategoryBean> mData;

    /**
     * Must be set before any row is touched, since the handle calls it on every press.
     */
    private OnStartDragListener onStartDragListener;
    private OnItemClickListener<CategoryBean> onItemClickListener;
    private OnItemMoveListener onItemMoveListener;

    public void setOnStartDragListener(OnStartDragListener onStartDragListener) {
        this.onStartDragListener = onStartDragListener;
    }

    public void setOnItemClickListener(OnItemClickListener<CategoryBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemMoveListener(OnItemMoveListener onItemMoveListener) {
        this.onItemMoveListener = onItemMoveListener;
    }

    public CategoryAdapter(@NonNull List<CategoryBean> mData) {
        this.mData = mData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCategoryBinding binding = ItemCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ItemCategoryBinding binding = holder.binding;
        final CategoryBean item = getItem(position);

        binding.tvCategoryName.setText(item.getName());

        // 拖动事件
        binding.ivDrag.setOnTouchListener((view, event) -> {
            // ACTION_DOWN starts the drag and returns false so the event is not consumed there;
            // ACTION_UP calls performClick and then falls through to return true, as do all other
            // actions.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.onStartDragListener.onStartDrag(holder);
                    return false;
                case MotionEvent.ACTION_UP:
                    view.performClick();
                default:
                    return true;
            }
        });


        // Item 点击事件
        binding.getRoot().setOnClickListener(view -> {
            if (this.onItemClickListener != null) {
                // getLayoutPosition is read at tap time, so after drags the reported position is
                // the row's current place, while item is the bean bound to this row.
                this.onItemClickListener.onItemClick(view, item, holder.getLayoutPosition());
            }
        });
    }

    public CategoryBean getItem(int position) {
        return this.mData.get(position);
    }

    @Override
    public int getItemCount() {
        return this.mData.size();
    }

    /**
     * After the rotation the item that was at fromPosition sits at toPosition and everything
     * between shifts one step; the view is told about the same move so data and rows stay in step.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Rotating the range matches notifyItemMoved for any distance, e.g. move(0,2) on [A,B,C]
        // gives [B,C,A].
        if (fromPosition < toPosition) {
            Collections.rotate(this.mData.subList(fromPosition, toPosition + 1), -1);
        } else {
            Collections.rotate(this.mData.subList(toPosition, fromPosition + 1), 1);
        }
        //更新布局
        notifyItemMoved(fromPosition, toPosition);
        // Called after both the list and the view are updated, so the listener already sees the
        // new order in the caller's list.
        if (onItemMoveListener != null) {
            onItemMoveListener.onItemMove();
        }
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

        ItemCategoryBinding binding;

        public ViewHolder(@NonNull ItemCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onItemSelected() {
            // Light gray while picked up; onItemClear sets 0, which is a fully transparent colour.
            binding.getRoot().setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            binding.getRoot().setBackgroundColor(0);
        }
    }

    public interface OnItemMoveListener {
        void onItemMove();
    }
}
