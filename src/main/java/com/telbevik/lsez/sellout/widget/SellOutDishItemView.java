/*
 * Renders one dish row of a sell-out list. Data wraps a Product together with a selected flag and
 * a sold-out flag. updateView loads the picture and writes the name, mix price and unit name. It
 * then shows or hides the commission tag based on the product's channel id, places both sold-out
 * overlays over the row when the flag is set, and finally applies the selection flag to the view's
 * selected state.
 */
package com.telbevik.lsez.sellout.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.utils.CommissionUtils;
import com.telbevik.lsez.common.widget.base.ListBaseData;
import com.telbevik.lsez.common.widget.base.ListItemBaseView;
import com.telbevik.lsez.common.widget.base.ListItemType;
import com.telbevik.lsez.databinding.ItemSellOutDishViewBinding;
import com.telbevik.lsez.sellout.bean.SellOutDishGroupData.Product;

public class SellOutDishItemView extends ListItemBaseView<SellOutDishItemView.Data, ItemSellOutDishViewBinding>{

    public SellOutDishItemView(Context context) {
        super(context);
    }

    public SellOutDishItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SellOutDishItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onInit(AttributeSet attrs) {
        super.onInit(attrs);
    }

    @Override
    protected void updateView(Data data) {
        Product product = data.getRawData();
        loadRoundPic(binding.pic, product.getPicUrl(), R.drawable.ic_menu_default);
        binding.dishName.setText(product.getName());
        binding.price.setText(product.getMix_price());
        binding.unit.setText(product.getUnit_name());
        // Both overlays follow isSoldOut on every bind, so a dish that is not sold out, bound
        // after a sold-out one, has both layer and viewCoveringLayer cleared.
        binding.layer.setVisibility(data.isSoldOut() ? VISIBLE : GONE);
        //是否为委托列表，如果不是委托列表，就不显示委托标签
        if(!CommissionUtils.getInstance().isCommission(product.getChannel_id())){
            CommissionUtils.getInstance().hideCommissionView(binding.tvCommission);
        }else {
            CommissionUtils.getInstance().showCommissionView(binding.tvCommission);
        }
        if(data.isSoldOut()){
            binding.viewCoveringLayer.setVisibility(VISIBLE);
        }else {
            binding.viewCoveringLayer.setVisibility(GONE);
        }
        setSelected(data.isSelected());
    }

    @Override
    protected int getInflateResId() {
        return R.layout.item_sell_out_dish_view;
    }

    /**
     * soldOut is given at construction and can be changed later through setSoldOut. selected
     * starts false. Both setters return this for chaining, e.g. new Data(product,
     * false).setSelected(true).
     */
    public static class Data extends ListBaseData<Product> {
        private boolean selected;
        private boolean soldOut;
        public Data(Product rawData,boolean soldOut) {
            super(rawData);
            this.soldOut = soldOut;
        }

        public boolean isSelected() {
            return selected;
        }

        public Data setSelected(boolean selected) {
            this.selected = selected;
            return this;
        }

        public boolean isSoldOut() {
            return soldOut;
        }

        public Data setSoldOut(boolean soldOut) {
            this.soldOut = soldOut;
            return this;
        }

        @Override
        public ListItemType getType() {
            // Reports sellOutDish, which differs from the sellOutDishGroup type of the group row.
            return ListItemType.sellOutDish;
        }
    }

}
