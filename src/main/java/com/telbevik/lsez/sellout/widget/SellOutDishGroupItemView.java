/*
 * Renders one dish-group row of a sell-out list: the Data wrapper carries a SellOutDishGroupData
 * plus a selection flag, and updateView copies the group's class name into the inflated item
 * layout and applies the flag to the view's selected state.
 */
package com.telbevik.lsez.sellout.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.widget.base.ListBaseData;
import com.telbevik.lsez.common.widget.base.ListItemBaseView;
import com.telbevik.lsez.common.widget.base.ListItemType;
import com.telbevik.lsez.databinding.ItemSellOutDishGroupViewBinding;
import com.telbevik.lsez.sellout.bean.SellOutDishGroupData;

public class SellOutDishGroupItemView extends ListItemBaseView<SellOutDishGroupItemView.Data, ItemSellOutDishGroupViewBinding>{

    public SellOutDishGroupItemView(Context context) {
        super(context);
    }

    public SellOutDishGroupItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SellOutDishGroupItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onInit(AttributeSet attrs) {
        super.onInit(attrs);
    }

    @Override
    protected void updateView(Data data) {
        binding.dishGroupName.setText(data.getRawData().getClass_name());
        // The selection flag is stored in Data, not the view, so rebinding this row to another
        // group takes that group's flag instead of keeping the previous one.
        setSelected(data.isSelected());
    }

    @Override
    protected int getInflateResId() {
        return R.layout.item_sell_out_dish_group_view;
    }

    /**
     * Wraps the raw group. The selected flag starts false, and setSelected returns this so
     * building and flagging can be chained, e.g. new Data(group).setSelected(true).
     */
    public static class Data extends ListBaseData<SellOutDishGroupData> {
        private boolean selected;
        public Data(SellOutDishGroupData rawData) {
            super(rawData);
        }

        public boolean isSelected() {
            return selected;
        }

        public Data setSelected(boolean selected) {
            this.selected = selected;
            return this;
        }
        @Override
        public ListItemType getType() {
            // Reports sellOutDishGroup, which differs from the sellOutDish type returned by the
            // dish row's Data.
            return ListItemType.sellOutDishGroup;
        }
    }
}
