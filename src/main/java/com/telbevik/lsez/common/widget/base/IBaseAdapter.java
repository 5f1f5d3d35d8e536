package com.telbevik.lsez.common.widget.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.telbevik.lsez.common.base.IPage;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a typed list: each item's {@link ListBaseData#getType()} picks the row
 * view that the subclass builds in {@link #getTypedView(ListItemType)}; rows get the page the
 * adapter was built with, their position and their item.
 */
public abstract class IBaseAdapter extends RecyclerView.Adapter<IBaseAdapter.ItemViewHolder> {

    protected final IPage page;
    /**
     * Holds its own copy, so later changes to the list given to setData are not shown until
     * setData is called again.
     */
    private final List<ListBaseData> items = new ArrayList<>();

    public IBaseAdapter(IPage page) {
        this.page = page;
    }

    /**
     * Builds a new row view for type.
     */
    protected abstract ListItemBaseView getTypedView(ListItemType type);

    /**
     * Shows a copy of data (null clears the list) and redraws all rows.
     */
    public void setData(List<? extends ListBaseData> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public ListBaseData getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the enum ordinal; onCreateViewHolder turns it back into the type.
        return items.get(position).getType().ordinal();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListItemType type = ListItemType.values()[viewType];
        ListItemBaseView itemView = getTypedView(type);
        // A subclass must build a view for every type its items use. A null fails here instead of
        // later in binding.
        if (itemView == null) {
            throw new IllegalStateException(getClass().getSimpleName() + " builds no view for " + type);
        }
        itemView.setPage(page);
        // Rows fill the list's width and take their own height.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(itemView);
    }

    /**
     * Row views are used without their type parameters, so setData is not checked against the item
     * type.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Set before the data, so updateView can read getPosition.
        holder.rowView.setPosition(position);
        holder.rowView.setData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ListItemBaseView rowView;

        public ItemViewHolder(@NonNull ListItemBaseView rowView) {
            super(rowView);
            this.rowView = rowView;
        }
    }
}
