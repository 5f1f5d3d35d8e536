/*
 * Shows a list of CategoryBean entries as tappable labels and lets the user pick one by toggling
 * each bean's isContained flag. The adapter holds the caller's list by reference, so taps change
 * the beans themselves and the caller reads the choice from that same list. Each bind derives
 * background and text color from isContained. A tap flips the flag, clears another selected entry,
 * then rebinds every row.
 */
package com.telbevik.lsez.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telbevik.lsez.R;
import com.telbevik.lsez.databinding.ItemChooseUnitBinding;
import com.telbevik.lsez.mine.bean.CategoryBean;

import java.util.List;

public class ChooseUnitAdapter extends RecyclerView.Adapter<ChooseUnitAdapter.ViewHolder> {

    private List<CategoryBean> mData;

    public ChooseUnitAdapter(@NonNull List<CategoryBean> data) {
        this.mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ItemChooseUnitBinding binding = ItemChooseUnitBinding.inflate(LayoutInflater.from(viewGroup.getContext()),
                viewGroup, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // Drawables and colors come from the row's own context because the adapter keeps none.
        final Context context = viewHolder.binding.getRoot().getContext();
        final CategoryBean item = getItem(position);
        // getItem yields null only for an empty list, and such a row is left unbound.
        if (item == null) return;
        Drawable colored = ContextCompat.getDrawable(context, R.drawable.bg_shape_solid_1ca7f7_radius_18dp);
        Drawable uncolored = ContextCompat.getDrawable(context, R.drawable.bg_shape_solid_eee_radius_18dp);
        int unselectedColor = ContextCompat.getColor(context, R.color.text_color_222222);
        viewHolder.binding.tvCategory.setBackground(item.isContained ? colored : uncolored);
        viewHolder.binding.tvCategory.setTextColor(item.isContained ? Color.WHITE : unselectedColor);
        viewHolder.binding.tvCategory.setText(item.getName());
        viewHolder.binding.getRoot().setOnClickListener(v -> {
            // Flipping first means tapping the selected entry again deselects it, leaving none
            // chosen.
            item.isContained = !item.isContained;
            // Clears only the first other selected entry found. For example, with entry 0 chosen,
            // tapping entry 2 sets entry 2 and clears entry 0, so at most one stays chosen if at
            // most one was before.
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).isContained && i != position) {
                    mData.get(i).isContained = false;
                    break;
                }
            }
            // A full refresh is needed because two rows can change color at once.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemChooseUnitBinding binding;

        public ViewHolder(@NonNull ItemChooseUnitBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Nullable
    public CategoryBean getItem(int position) {
        // Returns null for an empty list; any other position goes straight to List.get.
        return mData.size() == 0 ? null : mData.get(position);
    }
}
