/*
 * Renders categories as tags in a FlowLayout, drawn filled with white text when the bean's
 * isContained flag is set and plain otherwise. Tapping a tag flips that flag on the shared bean
 * and calls notifyDataChanged, so the caller's list holds the current selection.
 */
package com.telbevik.lsez.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;

import com.telbevik.lsez.R;
import com.telbevik.lsez.chart.widget.flowlayout.FlowLayout;
import com.telbevik.lsez.chart.widget.flowlayout.TagAdapter;
import com.telbevik.lsez.databinding.ItemChooseCategoryBinding;
import com.telbevik.lsez.mine.bean.CategoryBean;

import java.util.List;

public class ChooseCategoryAdapter extends TagAdapter<CategoryBean> {

    public ChooseCategoryAdapter(@NonNull List<CategoryBean> mList) {
        super(mList);
    }

    @Override
    public View getView(FlowLayout parent, int position, final CategoryBean bean) {
        final Context context = parent.getContext();
        // A fresh view is inflated each time getView runs; no view is reused.
        final ItemChooseCategoryBinding binding = ItemChooseCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        Drawable drawableSolid = ContextCompat.getDrawable(context, R.drawable.bg_shape_solid_1ca7f7_radius_18dp);
        Drawable drawableStroke = ContextCompat.getDrawable(context, R.drawable.bg_shape_solid_eee_radius_18dp);
        int textColor = ContextCompat.getColor(context, R.color.text_color_222222);
        binding.tvCategory.setBackground(bean.isContained ? drawableSolid : drawableStroke);
        binding.tvCategory.setTextColor(bean.isContained ? Color.WHITE : textColor);
        binding.tvCategory.setText(bean.getName());

        // Several tags can be chosen at once, since a tap changes only its own bean.
        binding.tvCategory.setOnClickListener(view -> {
            bean.isContained = !bean.isContained;
            this.notifyDataChanged();
        });

        return binding.getRoot();
    }
}
