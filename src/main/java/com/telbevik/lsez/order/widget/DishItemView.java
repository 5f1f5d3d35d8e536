/*
 * Renders one shopping-cart dish row from a ShoppingCartBean.DishesItemBean: a rounded picture,
 * the name, a slash-joined description, a quantity and a price. Whether a commission marker
 * appears depends on the dish's channel id. The delete button hands the row to the listener set
 * through setListener, and every click is also reported to the analytics helper. setTextColor
 * recolors the name, count and amount together.
 */
package com.telbevik.lsez.order.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.utils.CommissionUtils;
import com.telbevik.lsez.common.widget.base.ListBaseData;
import com.telbevik.lsez.common.widget.base.ListItemBaseView;
import com.telbevik.lsez.databinding.ItemDishViewBinding;
import com.telbevik.lsez.order.bean.AdditionalItemBean;
import com.telbevik.lsez.order.bean.ShoppingCartBean;
import com.telbevik.lsez.order.bean.TagGroupBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class DishItemView extends ListItemBaseView<ListBaseData<ShoppingCartBean.DishesItemBean>, ItemDishViewBinding> {

    private OnDishItemViewClickListener listener;

    public DishItemView(Context context) {
        super(context);
    }

    public DishItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DishItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DishItemView setListener(OnDishItemViewClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onInit(AttributeSet attrs) {
        super.onInit(attrs);
        // A missing listener is tolerated: the click is still tracked but nothing else happens.
        binding.delete.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDishItemViewDeleteClick(this);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public interface OnDishItemViewClickListener {
        void onDishItemViewDeleteClick(DishItemView itemView);
    }

    public void setTextColor(int color) {
        binding.dishName.setTextColor(color);
        binding.dishNum.setTextColor(color);
        binding.dishAmount.setTextColor(color);
    }

    @Override
    protected void updateView(ListBaseData<ShoppingCartBean.DishesItemBean> data) {
        // Reads the dish from getData() rather than the data argument, so both must refer to the
        // same record.
        ShoppingCartBean.DishesItemBean dishDataInfo = getData().getRawData();
        loadRoundPic(binding.dishPic, dishDataInfo.getPicUrl(), R.drawable.ic_menu_default);
        // The lookup goes through the include_rebate view on every update, so the inflated layout
        // must contain both ids or this throws a NullPointerException.
        TextView tvCommission = (TextView) findViewById(R.id.include_rebate).findViewById(R.id.tv_commission);

        if(CommissionUtils.getInstance().isCommission(dishDataInfo.getChannelId())){
            CommissionUtils.getInstance().showCommissionView(tvCommission);
            // Leading spaces push the name text inward only while the commission label is shown;
            // the other branch sets the plain name.
            binding.dishName.setText("            " + dishDataInfo.getName());
        }else{
            CommissionUtils.getInstance().hideCommissionView(tvCommission);
            binding.dishName.setText(dishDataInfo.getName());
        }

        // The description joins format name, tags and add-ons with "/", adding a separator only
        // when text already exists, so an empty or missing format name gives no leading slash.
        StringBuilder desc = new StringBuilder(dishDataInfo.getFormatName() == null ? "" : dishDataInfo.getFormatName());
        // Example: format "Large", one tag "Spicy" and an add-on "Egg" with num 2 produce
        // "Large/Spicy/Egg*2". Null tags and add-ons are skipped without adding a separator.
        if (dishDataInfo.getTagLists() != null && dishDataInfo.getTagLists().size() > 0) {
            for (TagGroupBean.TagItemBean tagItemBean : dishDataInfo.getTagLists()) {
                if (tagItemBean == null) {
                    continue;
                }
                if (desc.length() > 0) {
                    desc.append("/");
                }
                desc.append(tagItemBean.getTag_name());
            }
        }
        if (dishDataInfo.getAdditionalLists() != null && dishDataInfo.getAdditionalLists().size() > 0) {
            for (AdditionalItemBean additionalItemBean : dishDataInfo.getAdditionalLists()) {
                if (additionalItemBean == null) {
                    continue;
                }
                if (desc.length() > 0) {
                    desc.append("/");
                }
                desc.append(additionalItemBean.getName() + "*" + additionalItemBean.getNum());
            }
        }
        // With no format, tags or add-ons, the row shows this fixed default label instead of a
        // blank line.
        if (desc.length() == 0) {
            desc.append("标准");
        }
        binding.dishFormat.setText(desc.toString());
        // Quantity uses an "x" prefix, and the price is prefixed with the "¥" sign and shown
        // exactly as the bean returns it.
        binding.dishNum.setText("x" + dishDataInfo.getDishTotalNum());
        binding.dishAmount.setText("\u00A5" + dishDataInfo.getPrice());
    }

    @Override
    protected int getInflateResId() {
        return R.layout.item_dish_view;
    }
}
