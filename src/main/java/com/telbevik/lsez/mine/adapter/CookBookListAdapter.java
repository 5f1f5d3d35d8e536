/*
 * Shows cookbook entries through data binding and routes taps on three controls of each row to
 * listeners set separately. Binding hands the whole CookBookBean to the layout, so the fields
 * shown come from the layout's expressions. The grant control chooses between the enable and
 * disable listeners by the bean's status. The modify control goes to the modify listener, and the
 * dish count control goes to the item listener. A listener left unset makes its tap do nothing.
 * The list is held by reference, so callers that change it must notify the adapter.
 */
package com.telbevik.lsez.mine.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telbevik.lsez.databinding.ItemCookBookListBinding;
import com.telbevik.lsez.mine.bean.CookBookBean;

import java.util.List;

public class CookBookListAdapter extends RecyclerView.Adapter<CookBookListAdapter.ViewHolder> {
    private List<CookBookBean> mData;
    private OnModifyClickListener onModifyClickListener;
    private OnEnableClickListener onEnableClickListener;
    private OnDisableClickListener onDisableClickListener;
    private OnItemClickListener onItemClickListener;

    public CookBookListAdapter(@NonNull List<CookBookBean> data) {
        this.mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ItemCookBookListBinding binding = ItemCookBookListBinding.inflate(LayoutInflater.from(viewGroup.getContext()),
                viewGroup, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The lambdas capture this bean, so a tap acts on the item bound at that time.
        final CookBookBean item = mData.get(position);
        // The layout reads the bean's fields through its binding variable.
        holder.binding.setItem(item);
        holder.binding.tvGrant.setOnClickListener(v -> {
            // Status 1 sends a tap to the disable listener; any other value, such as 0, sends it
            // to the enable listener.
            if (item.getStatus() == 1) {
                if (onDisableClickListener != null) {
                    onDisableClickListener.onDisable(item);
                }
            } else {
                if (onEnableClickListener != null) {
                    onEnableClickListener.onEnable(item);
                }
            }
        });
        holder.binding.tvModify.setOnClickListener(v -> {
            if (onModifyClickListener != null) {
                onModifyClickListener.onModify(item);
            }
        });
        // Tapping the dish count, not the whole row, reports the item click.
        holder.binding.tvDishesCount.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnModifyClickListener(OnModifyClickListener onModifyClickListener) {
        this.onModifyClickListener = onModifyClickListener;
    }

    public void setOnEnableClickListener(OnEnableClickListener onEnableClickListener) {
        this.onEnableClickListener = onEnableClickListener;
    }

    public void setOnDisableClickListener(OnDisableClickListener onDisableClickListener) {
        this.onDisableClickListener = onDisableClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Each callback gets the bean itself rather than its position.
     */
    public interface OnModifyClickListener {
        void onModify(CookBookBean item);
    }

    public interface OnEnableClickListener {
        void onEnable(CookBookBean item);
    }

    public interface OnDisableClickListener {
        void onDisable(CookBookBean item);
    }

    public interface OnItemClickListener {
        void onItemClick(CookBookBean item);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemCookBookListBinding binding;

        public ViewHolder(@NonNull ItemCookBookListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
