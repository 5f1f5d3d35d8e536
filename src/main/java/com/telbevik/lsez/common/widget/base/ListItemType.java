package com.telbevik.lsez.common.widget.base;

/**
 * Row types of the typed lists that {@link IBaseAdapter} shows; the ordinal is the RecyclerView
 * view type.
 */
public enum ListItemType {
    /**
     * The declaration order sets the view type numbers. Each type an adapter's items use needs a
     * view from getTypedView.
     */
    sellOutDishGroup,
    sellOutDish
}
