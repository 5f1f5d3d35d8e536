/*
 * Shows the dishes of a category in a RecyclerView with a name, a two-colour price-and-unit line
 * and a delete icon. Taps on the icon go to the OnItemClickListener with the bean and its current
 * position; the adapter itself removes nothing, so the caller updates mData and notifies the
 * adapter.
 */
package com.telbevik.lsez.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.listener.OnItemClickListener;
import com.telbevik.lsez.common.utils.ObjectUtils;
import com.telbevik.lsez.common.utils.SpanUtils;
import com.telbevik.lsez.common.utils.UIUtils;
import com.telbevik.lsez.databinding.ItemDishesBinding;
import com.telbevik.lsez.mine.bean.CategoryDishListBean;

import java.util.List;

public class CategoryDishListAdapter extends RecyclerView.Adapter<CategoryDishListAdapter.ViewHolder> {

    private List<CategoryDishListBean.ListBean> mData;
    private OnItemClickListener<CategoryDishListBean.ListBean> onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<CategoryDishListBean.ListBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public CategoryDishListAdapter(@NonNull List<CategoryDishListBean.ListBean> mData) {
        this.mData = mData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemDishesBinding binding = ItemDishesBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);

        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Context context = holder.binding.getRoot().getContext();
        final ItemDishesBinding binding = holder.binding;

        // getItem gives null when the ObjectUtils check on mData fails, and the row is then left
        // as it was last bound.
        final CategoryDishListBean.ListBean item = getItem(position);
        if (item == null) {
            return;
        }
        binding.tvDishName.setText(item.getName());
        final SpanUtils spanUtils = new SpanUtils();
        // Builds one styled text: "¥ " plus mix_price in text_color_FD552D, then unit_name in
        // text_color_999999, e.g. a mix_price of 12 gives "¥ 12" directly followed by the unit
        // with no space.
        spanUtils.append(String.format("¥ %s", item.getMix_price()))
                .setForegroundColor(ContextCompat.getColor(context, R.color.text_color_FD552D))
                .append(item.getUnit_name())
                .setForegroundColor(ContextCompat.getColor(context, R.color.text_color_999999));
        binding.tvDishSpec.setText(spanUtils.create());

        binding.ivDelete.setOnClickListener(view -> {
            // Taps that UIUtils.isFastClick flags are dropped, and getLayoutPosition is read at
            // tap time so the position matches the current layout.
            if (this.onItemClickListener != null && !UIUtils.isFastClick()) {
                this.onItemClickListener.onItemClick(view, item, holder.getLayoutPosition());
            }
        });

    }

    @Override
    public int getItemCount() {
        // mData must be non-null here, as the constructor requires.
        return this.mData.size();
    }

    private CategoryDishListBean.ListBean getItem(int position) {
        return ObjectUtils.checkNonNull(this.mData) ? this.mData.get(position) : null;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ItemDishesBinding binding;

        public ViewHolder(@NonNull ItemDishesBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
