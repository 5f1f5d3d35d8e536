/*
 * Renders one dish of a table order from TableOrderInfo.DishInfo, wrapped in Data together with a
 * fromReview flag. A dish counts as revoked when its canceled_parent_no is positive. A revoked
 * dish gets an overlay layer, grey text, a negative amount and a "-" count. Otherwise the count
 * shows "x", plus original and revoked numbers when some were revoked. The revoke button reports
 * to the listener and is shown only in review mode for live dishes with a nonzero count.
 */
package com.telbevik.lsez.order.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.network.bean.TableOrderInfo;
import com.telbevik.lsez.common.widget.base.ListBaseData;
import com.telbevik.lsez.common.widget.base.ListItemBaseView;
import com.telbevik.lsez.common.widget.base.ListItemType;
import com.telbevik.lsez.databinding.ItemOrderDishViewBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * description: 订单菜品ItemView
 */
public class OrderDishItemView extends ListItemBaseView<OrderDishItemView.Data, ItemOrderDishViewBinding> {

    private OnClickListener listener;

    public OrderDishItemView(Context context) {
        super(context);
    }

    public OrderDishItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderDishItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OrderDishItemView setListener(OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onInit(AttributeSet attrs) {
        super.onInit(attrs);
        // The click is tracked even when no listener is set.
        binding.revokeDish.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRevokeClick(this);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public interface OnClickListener {
        void onRevokeClick(OrderDishItemView itemView);
    }

    @Override
    protected void updateView(Data data) {
        // A null wrapper or null dish leaves the row showing whatever it was last bound to.
        TableOrderInfo.DishInfo dishInfo = data == null ? null : data.getRawData();
        if (dishInfo == null) {
            return;
        }

        loadRoundPic(binding.dishPic, dishInfo.getImg_path(), R.drawable.ic_menu_default);
        boolean revoked = dishInfo.getCanceled_parent_no() > 0;
        binding.layer.setVisibility(revoked ? View.VISIBLE : View.GONE);
        binding.dishName.setText(dishInfo.getSku_name());
        // ARGB colors: grey for revoked dishes, near-black otherwise.
        binding.dishName.setTextColor(revoked ? 0xFF999999 : 0xFF222222);
        binding.dishAmount.setText((revoked ? "-" : "") + "\u00A5" + dishInfo.getTotal_amount());
        binding.dishAmount.setTextColor(revoked ? 0xFF999999 : 0xFF222222);

        // Unlike the cart row, the description starts from the attributes string, and tags with
        // empty names are skipped entirely.
        StringBuilder desc = new StringBuilder();
        if (!TextUtils.isEmpty(dishInfo.getAttributes())) {
            desc.append(dishInfo.getAttributes());
        }
        // getTake() and getAdditional_list() are iterated directly, so both lists must be
        // non-null.
        for (TableOrderInfo.TagInfo tagInfo : dishInfo.getTake()) {
            if (tagInfo == null || TextUtils.isEmpty(tagInfo.getName())) {
                continue;
            }
            if (desc.length() > 0) {
                desc.append("/");
            }
            desc.append(tagInfo.getName());
        }
        // Example: attributes "Hot", tag "Less ice" and an add-on "Pearl" with num 1 give
        // "Hot/Less ice/Pearl*1".
        for (TableOrderInfo.AdditionalInfo additionalInfo : dishInfo.getAdditional_list()) {
            if (additionalInfo == null) {
                continue;
            }
            if (desc.length() > 0) {
                desc.append("/");
            }
            desc.append(additionalInfo.getSku_name());
            desc.append("*");
            desc.append(additionalInfo.getNum());
        }
        if (desc.length() == 0) {
            desc.append("标准");
        }
        binding.dishFormat.setText(desc.toString());
        if (revoked) {
            binding.dishNum.setText("-" + dishInfo.getNum());
        } else {
            // Example: num 2, orig_num 3 and revoke_num 1 display "x2(3退1)". With revoke_num 0,
            // only "x2" is shown.
            binding.dishNum.setText("x" + dishInfo.getNum() + (dishInfo.getRevoke_num() > 0 ? ("(" + dishInfo.getOrig_num() + "退" + dishInfo.getRevoke_num() + ")") : ""));
        }
        // The button is hidden if any one of three conditions holds: the dish is revoked, the row
        // is not from review, or the count is zero.
        binding.revokeDish.setVisibility(revoked || !data.isFromReview() || dishInfo.getNum() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected int getInflateResId() {
        return R.layout.item_order_dish_view;
    }

    /**
     * Pairs a dish with the fromReview flag that updateView uses to decide whether revoking is
     * offered.
     */
    public static class Data extends ListBaseData<TableOrderInfo.DishInfo> {

        private boolean fromReview;

        public Data(TableOrderInfo.DishInfo rawData, boolean fromReview) {
            super(rawData);
            this.fromReview = fromReview;
        }

        public boolean isFromReview() {
            return fromReview;
        }

        public Data setFromReview(boolean fromReview) {
            this.fromReview = fromReview;
            return this;
        }

        @Override
        public ListItemType getType() {
            return null;
        }
    }
}
