/*
 * Builds the option sheet for one menu product as a RecyclerView list: a header with picture and
 * name, a format row only when more than one format exists, one single-choice row per tag group,
 * and, when add-ons exist, a subtotal row followed by one row per add-on with a quantity control.
 * Callers fill the data through setFormatData, setTagData and setAdditionalData. The choices live
 * in selectFormatBean, selectTags and the num field of each add-on bean. Every change calls
 * updateData, which pushes the recomputed total to the OnPriceChangeListener, and
 * getDishesItemBean packs the current choices into a cart entry.
 */
package com.telbevik.lsez.order.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.telbevik.lsez.R;
import com.telbevik.lsez.chart.widget.flowlayout.FlowLayout;
import com.telbevik.lsez.chart.widget.flowlayout.TagAdapter;
import com.telbevik.lsez.chart.widget.flowlayout.TagFlowLayout;
import com.telbevik.lsez.common.glide.GlideApp;
import com.telbevik.lsez.common.utils.BigDecimalUtil;
import com.telbevik.lsez.common.utils.DisplayUtils;
import com.telbevik.lsez.common.widget.CartNumOperateWidget;
import com.telbevik.lsez.order.bean.AdditionalItemBean;
import com.telbevik.lsez.order.bean.FormatBean;
import com.telbevik.lsez.order.bean.MenuItemBean;
import com.telbevik.lsez.order.bean.ShoppingCartBean;
import com.telbevik.lsez.order.bean.TagGroupBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FoodSpecificationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds in list order: header, format (present only with more than one format), tag
     * groups, tip (the add-on subtotal) and add-ons; getItemViewType maps each position to one of
     * these.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_FORMAT = 1;
    private static final int TYPE_TAG = 2;
    private static final int TYPE_TIP = 3;
    private static final int TYPE_ADDITIONAL = 4;

    private Context context;
    private MenuItemBean.ProductBean foodBean;
    /**
     * These three lists are owned by the adapter: each setter clears one and copies the caller's
     * elements into it.
     */
    private List<FormatBean> listFormats = new ArrayList<>();
    private List<TagGroupBean> listTags = new ArrayList<>();
    private List<AdditionalItemBean> listAdditional = new ArrayList<>();
    /**
     * Starts as the first format in setFormatData and is replaced on a format chip click; getPrice
     * parses its price, so it must be set before any price is asked for.
     */
    private FormatBean selectFormatBean;

    /**
     * Holds at most one tag per group, because the tag click handler removes every tag of the
     * clicked group before adding the new one; contains and remove depend on TagItemBean equality.
     */
    private List<TagGroupBean.TagItemBean> selectTags = new ArrayList<>();
    /**
     * The same list instance is cleared and refilled by each getSelectedAdditional call and then
     * returned.
     */
    private List<AdditionalItemBean> selectedAdditional = new ArrayList<>();

    /**
     * Built once in the constructor and applied to every header image load: centre crop, then 8 dp
     * rounded corners.
     */
    private RequestOptions myOptions;
    private OnPriceChangeListener onPriceChangeListener;

    public OnPriceChangeListener getOnPriceChangeListener() {
        return onPriceChangeListener;
    }

    public void setOnPriceChangeListener(OnPriceChangeListener onPriceChangeListener) {
        this.onPriceChangeListener = onPriceChangeListener;
    }

    /**
     * Only prepares shared image options; rows stay empty until the data setters are called.
     */
    public FoodSpecificationsAdapter(Context context, MenuItemBean.ProductBean foodBean) {
        this.context = context;
        this.foodBean = foodBean;
        RoundedCorners roundedCorners = new RoundedCorners(DisplayUtils.dpToPx(context, 8));
        myOptions = new RequestOptions()
                .transforms(new CenterCrop(), roundedCorners);
        selectTags.clear();
        selectedAdditional.clear();
    }

    /**
     * With more than one format, 0 is the header, 1 the format row, 2 through listTags.size()+1
     * the tag groups, listTags.size()+2 the tip, and anything later an add-on; with 3 tag groups
     * that gives tags at 2 to 4, tip at 5, add-ons from 6. Without the format row every later
     * index moves down by one: tags 1 to 3, tip 4, add-ons from 5.
     */
    @Override
    public int getItemViewType(int position) {
        // A single format is still selected through setFormatData, but it gets no row of its own
        // because there is nothing to choose.
        if (listFormats.size() > 1) {
            if (position == 0) {
                return TYPE_HEADER;
            } else if (position == 1) {
                return TYPE_FORMAT;
            } else if (position > 1 && position < listTags.size() + 1 + 1) {
                return TYPE_TAG;
            } else {//附加
                if (position == listTags.size() + 1 + 1) {
                    return TYPE_TIP;
                }
                return TYPE_ADDITIONAL;
            }
        } else {
            if (position == 0) {
                return TYPE_HEADER;
            } else if (position > 0 && position < listTags.size() + 1) {
                return TYPE_TAG;
            } else {//附加
                if (position == listTags.size() + 1) {
                    return TYPE_TIP;
                }
                return TYPE_ADDITIONAL;
            }
        }
    }

    /**
     * Format and tag rows inflate the same layout but get different holder classes, because
     * onBindViewHolder tells them apart with instanceof, not by view type.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_HEADER:
                view = layoutInflater.inflate(R.layout.item_food_header, parent, false);
                return new HeaderViewHolder(view);
            case TYPE_TAG:
                view = layoutInflater.inflate(R.layout.item_food_specifications, parent, false);
                return new TagViewHolder(view);
            case TYPE_FORMAT:
                view = layoutInflater.inflate(R.layout.item_food_specifications, parent, false);
                return new FormatViewHolder(view);
            case TYPE_TIP:
                view = layoutInflater.inflate(R.layout.item_food_additional_tip, parent, false);
                return new TipViewHolder(view);
            case TYPE_ADDITIONAL:
                view = layoutInflater.inflate(R.layout.item_food_additional, parent, false);
                return new AdditionalViewHolder(view);
        }
        return null;
    }

    /**
     * Each branch turns the adapter position into a list index by subtracting the rows that sit
     * above that list.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int positon) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            String picUrl = foodBean.getPic_url();
            // With an empty URL Glide is not called, so the ImageView keeps whatever it showed
            // before.
            if (!TextUtils.isEmpty(picUrl)) {
                GlideApp.with(context).load(picUrl).placeholder(R.drawable.ic_menu_default).error(R.drawable.ic_menu_default)
                        .apply(myOptions).into(headerViewHolder.imgPic);
            }
            headerViewHolder.tvName.setText(foodBean.getName());
        } else if (holder instanceof FormatViewHolder) {
            FormatViewHolder formatViewHolder = (FormatViewHolder) holder;
            formatViewHolder.tvSpecification.setText("规格");
            // The adapter wraps listFormats itself, and a new one is made on every bind.
            FormatTagAdapter mTagAdapter = new FormatTagAdapter(listFormats);
            formatViewHolder.mFlowLayout.setAdapter(mTagAdapter);
            // Limiting selection to one chip makes the format row behave as a single choice.
            formatViewHolder.mFlowLayout.setMaxSelectCount(1);
            // The format held in selectFormatBean is shown as selected. setFormatData starts it at
            // list.get(0).
            mTagAdapter.setSelectedList(listFormats.indexOf(selectFormatBean));
            // A click replaces the chosen format and sends the new total at once.
            formatViewHolder.mFlowLayout.setOnTagClickListener((view, position1, parent) -> {
                selectFormatBean = listFormats.get(position1);
                updateData();
                return true;
            });
        } else if (holder instanceof TagViewHolder) {
            TagGroupBean tagGroupBean;
            // The header and the format row come before the tags; for example position 2 maps to
            // tag group 0 here, and position 1 maps to tag group 0 below.
            if (listFormats.size() > 1) {
                tagGroupBean = listTags.get(positon - 1 - 1);
            } else {
                tagGroupBean = listTags.get(positon - 1);

            }
            TagViewHolder tagViewHolder = (TagViewHolder) holder;
            tagViewHolder.tvSpecification.setText(tagGroupBean.getTag_group_name());
            List<TagGroupBean.TagItemBean> tag_list = tagGroupBean.getTag_list();
            MTagAdapter mTagAdapter = new MTagAdapter(tag_list);
            tagViewHolder.mFlowLayout.setMaxSelectCount(1);
            // Each tag group starts with its first tag selected, so tag_list must not be empty.
            // A rebound row shows the tag this group already has in selectTags and adds nothing.
            int selectedIndex = -1;
            for (int i = 0; i < tag_list.size(); i++) {
                if (selectTags.contains(tag_list.get(i))) {
                    selectedIndex = i;
                    break;
                }
            }
            if (selectedIndex < 0) {
                selectedIndex = 0;
                selectTags.add(tag_list.get(0));
            }
            mTagAdapter.setSelectedList(selectedIndex);
            tagViewHolder.mFlowLayout.setAdapter(mTagAdapter);
            tagViewHolder.mFlowLayout.setOnTagClickListener((view, position1, parent) -> {
                // Removing every tag of this group first keeps selectTags at one tag per group
                // while leaving the choices of other groups untouched.
                for (int i = 0; i < tag_list.size(); i++) {
                    TagGroupBean.TagItemBean tagItem = tag_list.get(i);
                    if (selectTags.contains(tagItem)) {
                        selectTags.remove(tagItem);
                    }
                }
                selectTags.add(tag_list.get(position1));
                updateData();
                return true;
            });

        } else if (holder instanceof AdditionalViewHolder) {
            AdditionalViewHolder additionalViewHolder = (AdditionalViewHolder) holder;
            AdditionalItemBean itemBean;
            // The header, format and tip rows come before the add-ons; with 3 tag groups, position
            // 6 gives index 6 - 3 - 3 = 0, the first add-on.
            if (listFormats.size() > 1) {
                itemBean = listAdditional.get(positon - listTags.size() - 1 - 1 - 1);
                // Only the first add-on row, directly under the tip, gets this background
                // drawable.
                if (positon == listTags.size() + 1 + 1 + 1) {
                    additionalViewHolder.item.setBackground(context.getResources().getDrawable(R.drawable.bg_shape_solid_f5f5f5_radius_5_5_0_0));
                }
            } else {
                // Without a format row only header and tip precede the add-ons; with 3 tag groups,
                // position 5 gives 5 - 3 - 2 = 0.
                itemBean = listAdditional.get(positon - listTags.size() - 1 - 1);
                if (positon == listTags.size() + 1 + 1) {
                    additionalViewHolder.item.setBackground(context.getResources().getDrawable(R.drawable.bg_shape_solid_f5f5f5_radius_5_5_0_0));
                }
            }

            additionalViewHolder.tvName.setText(itemBean.getName());
            additionalViewHolder.tvPrice.setText(String.format(context.getResources().getString(R.string.price_rmb), itemBean.getPrice()));
            AdditionalItemBean bean = itemBean;
            // The visible control follows the count stored on the bean, so a rebound row shows the
            // count chosen earlier: a quantity widget when it is above zero, a plain add button
            // otherwise.
            if (bean.getNum() > 0) {
                additionalViewHolder.numOperateWidget.setNum(bean.getNum());
                additionalViewHolder.numOperateWidget.setVisibility(View.VISIBLE);
                additionalViewHolder.btnIncrease.setVisibility(View.GONE);
            } else {
                additionalViewHolder.numOperateWidget.setVisibility(View.GONE);
                additionalViewHolder.btnIncrease.setVisibility(View.VISIBLE);
            }
            // The first tap sets both the bean and the widget to 1, then refreshes the total and
            // the tip subtotal before swapping the add button for the quantity widget.
            additionalViewHolder.btnIncrease.setOnClickListener(v -> {
                additionalViewHolder.numOperateWidget.setNum(1);
                bean.setNum(1);
                updateData();
                specialUpdate();
                additionalViewHolder.numOperateWidget.setVisibility(View.VISIBLE);
                additionalViewHolder.btnIncrease.setVisibility(View.GONE);
            });
            additionalViewHolder.numOperateWidget.setAddImg(R.drawable.ic_add_orange);
            additionalViewHolder.numOperateWidget.setReduceImg(R.drawable.ic_reduce_orange);
            additionalViewHolder.numOperateWidget.setListener(new CartNumOperateWidget.OnCartNumOperateClickListener() {
                @Override
                public void onCartNumOperateAddClick() {
                    // The count is read from the widget; each handler writes the same value to
                    // both widget and bean, so the two stay equal.
                    int num = additionalViewHolder.numOperateWidget.getNum();
                    num++;
                    bean.setNum(num);
                    additionalViewHolder.numOperateWidget.setNum(num);
                    updateData();

                    specialUpdate();
                }

                @Override
                public void onCartNumOperateReduceClick() {
                    int num = additionalViewHolder.numOperateWidget.getNum();
                    num--;
                    // Going below 1 clamps the count to 0 and brings back the add button; a bean
                    // with count 0 is dropped by getSelectedAdditional and so adds nothing to the
                    // price.
                    if (num < 1) {
                        num = 0;
                        additionalViewHolder.numOperateWidget.setVisibility(View.GONE);
                        additionalViewHolder.btnIncrease.setVisibility(View.VISIBLE);
                    } else {
                        additionalViewHolder.numOperateWidget.setNum(num);
                    }
                    bean.setNum(num);
                    updateData();
                    specialUpdate();
                }

                // A tap on the number itself does nothing here.
                @Override
                public void onCartNumOperateNumClick() {

                }
            });
        } else if (holder instanceof TipViewHolder) {
            TipViewHolder tipViewHolder = (TipViewHolder) holder;
            // Shows only the add-on subtotal, without the format price, rounded through
            // BigDecimalUtil.round2Str just as getPrice does.
            tipViewHolder.tvPrice.setText(context.getString(R.string.price_rmb, BigDecimalUtil.round2Str(getAdditionalPrice())));
        }

    }

    /**
     * Posts the refresh of the tip row to the current thread's looper, so it runs after the click
     * handler returns; the tip position is worked out the same way as in getItemViewType.
     */
    private void specialUpdate() {
        new Handler().post(() -> {
            if (listFormats.size() > 1) {
                notifyItemChanged(listTags.size() + 1 + 1);
            } else {
                notifyItemChanged(listTags.size() + 1);
            }
        });
    }


    /**
     * The listener is called without a null check, so it has to be set before the user can tap any
     * option.
     */
    private void updateData() {
        onPriceChangeListener.changePriceAndNum(getPrice());
    }

    /**
     * 加入购物车时需要的bean
     *
     * @return 商品的信息
     */
    public ShoppingCartBean.DishesItemBean getDishesItemBean() {
        // Puts together the selected format, the tags, the add-ons with a non-zero count, the
        // product's identity fields and the current total for the cart.
        ShoppingCartBean.DishesItemBean itemBean = new ShoppingCartBean.DishesItemBean();
        final List<TagGroupBean.TagItemBean> selectTags = getSelectedListTags();
        List<AdditionalItemBean> selectedAdditional = getSelectedAdditional();
        FormatBean formatBean = getSelectFormat();
        itemBean.setFormatBean(formatBean);
        itemBean.setAdditionalLists(selectedAdditional);
        itemBean.setTagLists(selectTags);
        itemBean.setPicUrl(foodBean.getPic_url());
        itemBean.setName(foodBean.getName());
        itemBean.setProduct_id(foodBean.getId());
        itemBean.setPrice(getPrice());
        // Appends the product's group info to the group list the new bean already holds.
        itemBean.getGroupList().add(foodBean.getGoupInfo());
        itemBean.setUnitName(foodBean.getSale_unit_name());
        return itemBean;
    }

    /**
     * 已选择的标签
     *
     * @return 已选择的标签
     */
    private List<TagGroupBean.TagItemBean> getSelectedListTags() {
        return selectTags;
    }

    /**
     * @return 已选择的附加
     */
    private List<AdditionalItemBean> getSelectedAdditional() {
        // Copies every add-on and drops those with count 0; removing through the iterator avoids a
        // ConcurrentModificationException. For example, counts 2, 0, 1 keep the first and third
        // items.
        selectedAdditional.clear();
        selectedAdditional.addAll(listAdditional);
        Iterator<AdditionalItemBean> iterator = selectedAdditional.iterator();
        while (iterator.hasNext()) {
            AdditionalItemBean additionalItemBean = iterator.next();
            if (additionalItemBean.getNum() == 0) {
                iterator.remove();
            }
        }
        return selectedAdditional;
    }

    /**
     * 获取商品当前显示的价格
     *
     * @return 当前的价格
     */
    public String getPrice() {
        // Prices are strings parsed to double; for example a format price of "12.50" plus two
        // add-ons at "3" gives 12.5 + 6 = 18.5 before rounding.
        double formatPrice = Double.parseDouble(selectFormatBean.getPrice());
        formatPrice += getAdditionalPrice();
        return BigDecimalUtil.round2Str(formatPrice);
    }

    /**
     * @return 当前附加的价钱
     */
    private double getAdditionalPrice() {
        // Called for its side effect of refilling selectedAdditional, which the loop below reads.
        getSelectedAdditional();
        double price = 0;
        for (AdditionalItemBean additionalItemBean : selectedAdditional) {
            double itemPrice = Double.parseDouble(additionalItemBean.getPrice());
            // Each add-on counts price times quantity; "3.5" with num 2 adds 7.0.
            itemPrice *= additionalItemBean.getNum();
            price += itemPrice;
        }
        return price;
    }

    /**
     * @return 已选择的规格
     */
    private FormatBean getSelectFormat() {
        return selectFormatBean;
    }

    /**
     * Header and tag rows are always counted, the format row only with more than one format, and
     * the tip row only when add-ons exist. For example, 2 formats, 3 tag groups and 2 add-ons give
     * 3 + 2 + 3 = 8 rows; without add-ons the same data gives 5.
     */
    @Override
    public int getItemCount() {
        if (listFormats.size() > 1) {
            if (listAdditional.size() > 0) {
                return listTags.size() + listAdditional.size() + 1 + 1 + 1;
            } else {
                return listTags.size() + 1 + 1;
            }
        } else {
            if (listAdditional.size() > 0) {
                return listTags.size() + listAdditional.size() + 1 + 1;
            } else {
                return listTags.size() + 1;
            }
        }
    }

    /**
     * Ids equal positions, so an id names a slot in the list, not a particular option.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the product picture and name for row 0.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        ImageView imgPic;
        TextView tvName;

        HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            imgPic = itemView.findViewById(R.id.food_pic);
            tvName = itemView.findViewById(R.id.food_name);
        }
    }

    /**
     * Holds the title and the single-choice chip layout for the format row.
     */
    class FormatViewHolder extends RecyclerView.ViewHolder {
        TextView tvSpecification;
        TagFlowLayout mFlowLayout;

        FormatViewHolder(@NonNull View itemView) {
            super(itemView);
            tvSpecification = itemView.findViewById(R.id.tv_specification);
            mFlowLayout = itemView.findViewById(R.id.flow_specification);
        }
    }

    /**
     * Holds the group title and the single-choice chip layout for one tag group.
     */
    class TagViewHolder extends RecyclerView.ViewHolder {
        TextView tvSpecification;
        TagFlowLayout mFlowLayout;

        TagViewHolder(@NonNull View itemView) {
            super(itemView);
            tvSpecification = itemView.findViewById(R.id.tv_specification);
            mFlowLayout = itemView.findViewById(R.id.flow_specification);
        }
    }

    /**
     * Holds the text that shows the add-on subtotal.
     */
    class TipViewHolder extends RecyclerView.ViewHolder {
        TextView tvPrice;

        TipViewHolder(@NonNull View itemView) {
            super(itemView);
            tvPrice = itemView.findViewById(R.id.tv_price);
        }
    }

    /**
     * Keeps the root view in item so a bind can change the row background.
     */
    class AdditionalViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvPrice;
        CartNumOperateWidget numOperateWidget;
        View btnIncrease;
        View item;

        AdditionalViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPrice = itemView.findViewById(R.id.tv_price);
            numOperateWidget = itemView.findViewById(R.id.cart_num_operate);
            btnIncrease = itemView.findViewById(R.id.btn_increase);
            item = itemView;
        }
    }

    /**
     * A null list is ignored and the current tags stay in place; none of the setters notifies the
     * adapter, so they should run before the list is shown or be followed by a notify call.
     */
    public void setTagData(List<TagGroupBean> list) {
        if (list == null) {
            return;
        }
        listTags.clear();
        listTags.addAll(list);
    }

    /**
     * A null list is ignored; the beans are shared with the caller, so quantity changes are
     * written to the caller's objects.
     */
    public void setAdditionalData(List<AdditionalItemBean> list) {
        if (list == null) {
            return;
        }
        listAdditional.clear();
        listAdditional.addAll(list);
    }

    /**
     * Selects the first format by default; an empty list throws IndexOutOfBoundsException at
     * list.get(0) before anything is stored.
     */
    public void setFormatData(List<FormatBean> list) {
        if (list == null) {
            return;
        }
        selectFormatBean = list.get(0);
        listFormats.clear();
        listFormats.addAll(list);
    }

    /**
     * Shows each tag as a TextView from flowlayout_tag labelled with the tag name.
     */
    class MTagAdapter extends TagAdapter<TagGroupBean.TagItemBean> {
        private List<TagGroupBean.TagItemBean> mTags;

        MTagAdapter(List<TagGroupBean.TagItemBean> mTags) {
            super(mTags);
            this.mTags = mTags;
        }

        /**
         * mTags is the same list given to the constructor, which in onBindViewHolder is the
         * group's own tag_list, so setData rewrites that list in place.
         */
        public void setData(List<TagGroupBean.TagItemBean> datas) {
            mTags.clear();
            mTags.addAll(datas);
            notifyDataChanged();
        }

        @Override
        public View getView(FlowLayout parent, int position, TagGroupBean.TagItemBean s) {
            TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.flowlayout_tag, parent, false);
            tv.setText(s.getTag_name());
            return tv;
        }
    }

    /**
     * Shows each format as a TextView from flowlayout_tag labelled with the format name.
     */
    class FormatTagAdapter extends TagAdapter<FormatBean> {
        private List<FormatBean> mTags;

        FormatTagAdapter(List<FormatBean> mTags) {
            super(mTags);
            this.mTags = mTags;
        }

        /**
         * mTags is the list given to the constructor, here listFormats, so setData replaces the
         * adapter's format list in place.
         */
        public void setData(List<FormatBean> datas) {
            mTags.clear();
            mTags.addAll(datas);
            notifyDataChanged();
        }

        @Override
        public View getView(FlowLayout parent, int position, FormatBean s) {
            TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.flowlayout_tag, parent, false);
            tv.setText(s.getFormat_name());
            return tv;
        }
    }

    /**
     * Receives the full total, the format price plus all add-ons, as the two-place string from
     * getPrice.
     */
    public interface OnPriceChangeListener {
        void changePriceAndNum(String price);
    }
}
