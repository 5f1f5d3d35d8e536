/*
 * Supplies row views for the sell-out list: group header items get SellOutDishGroupItemView and
 * dish items get SellOutDishItemView. Both are built with the page's activity.
 */
package com.telbevik.lsez.sellout.adapter;

import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.widget.base.IBaseAdapter;
import com.telbevik.lsez.common.widget.base.ListItemBaseView;
import com.telbevik.lsez.common.widget.base.ListItemType;
import com.telbevik.lsez.sellout.widget.SellOutDishGroupItemView;
import com.telbevik.lsez.sellout.widget.SellOutDishItemView;

/**
 * 沽清列表适配器
 */
public class SellOutListAdapter extends IBaseAdapter {

    public SellOutListAdapter(IPage page) {
        super(page);
    }

    @Override
    protected ListItemBaseView getTypedView(ListItemType listItemType) {
        ListItemBaseView itemView = null;
        // Any other ListItemType leaves itemView null, so only these two types are given a view.
        switch (listItemType) {
            case sellOutDishGroup:
                itemView = new SellOutDishGroupItemView(page.getPageActivity());
                break;
            case sellOutDish:
                itemView = new SellOutDishItemView(page.getPageActivity());
                break;
            default:
                break;
        }
        return itemView;
    }

}
