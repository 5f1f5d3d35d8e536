/*
 * Shows product search results as menu rows, with the same layout, price, commission badge, status
 * and cart-quantity display as the main menu list. Results are copied in with setData or removed
 * with clearData, and both redraw at once. The table used for cart counts is fixed when the
 * adapter is constructed. Add and reduce taps go to an OnSearchResultClickListener, which must
 * update the cart and refresh the list, because the adapter only reads quantities from
 * ShoppingCatManager.
 */
package com.telbevik.lsez.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.telbevik.lsez.R;
import com.telbevik.lsez.common.glide.GlideApp;
import com.telbevik.lsez.common.utils.CommissionUtils;
import com.telbevik.lsez.common.utils.DisplayUtils;
import com.telbevik.lsez.order.bean.MenuItemBean;
import com.telbevik.lsez.order.manager.ShoppingCatManager;
import com.telbevik.lsez.table.bean.TableInfoBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends BaseAdapter {
    /**
     * Owned by the adapter and never reassigned, so getCount and getItem need no null check.
     */
    private List<MenuItemBean.ProductBean> result = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private OnSearchResultClickListener onSearchResultClickListener;
    /**
     * Set only in the constructor and passed to getProductNum for every row; showing another
     * table's cart needs a new adapter.
     */
    private TableInfoBean.TablesBean tablesBean;

    public SearchResultAdapter(Context context,TableInfoBean.TablesBean tablesBean) {
        this.context = context;
        this.tablesBean = tablesBean;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Null input is ignored and keeps the previous results, while an empty list clears them. Items
     * are copied into the adapter's own list, so later changes to the caller's list do not affect
     * it.
     */
    public void setData(List<MenuItemBean.ProductBean> data){
        if (data!=null){
            result.clear();
            result.addAll(data);
            notifyDataSetChanged();
        }
    }
    /**
     * Empties the results and redraws, leaving an empty list on screen.
     */
    public void clearData() {
        result.clear();
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return result.size();
    }

    @Override
    public MenuItemBean.ProductBean getItem(int position) {
        // Has no range check, so a position outside the results throws.
        return result.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Rows are recycled. Child views are looked up once per inflated row and then cached in
        // the ViewHolder kept in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_item_menu, parent, false);
            holder.menuImg = convertView.findViewById(R.id.menu_img);
            holder.addBtn = convertView.findViewById(R.id.add_btn);
            holder.reduceBtn = convertView.findViewById(R.id.reduce_btn);
            holder.menuText = convertView.findViewById(R.id.menu_text);
            holder.priceText = convertView.findViewById(R.id.menu_price);
            holder.numText = convertView.findViewById(R.id.menu_num);
            holder.priceUnit = convertView.findViewById(R.id.price_unit);
            holder.sellOutImg = convertView.findViewById(R.id.img_sell_out);
            holder.btnLayout = convertView.findViewById(R.id.btn_layout);
            holder.addView = convertView.findViewById(R.id.add_view);
            holder.tvCommission = convertView.findViewById(R.id.tv_commission);
            holder.viewCoveringLayer = convertView.findViewById(R.id.view_covering_layer);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MenuItemBean.ProductBean bean = getItem(position);
        // Each visibility and text below is set in both branches of each test, so a recycled row
        // does not keep the previous product's state.
        if (bean != null) {
            try {
                holder.menuText.setText(bean.getName());
                holder.priceText.setText(bean.getShowPrice());
                // More than one format shows a fixed marker. Otherwise the suffix is "/" plus the
                // unit name; for example, a unit of "cup" gives "/cup".
                if (bean.getFormat_list() != null && bean.getFormat_list().size() > 1) {
                    holder.priceUnit.setText("起");
                } else {
                    holder.priceUnit.setText("/" + bean.getSale_unit_name());
                }
                // The commission badge is shown or hidden by CommissionUtils based on the
                // product's channel id.
                if (!CommissionUtils.getInstance().isCommission(bean.getChannel_id())) {
                    CommissionUtils.getInstance().hideCommissionView(holder.tvCommission);
                } else {
                    CommissionUtils.getInstance().showCommissionView(holder.tvCommission);
                }
                // Statuses 2 and 3 put a covering layer over the row; any other status removes it.
                if (bean.getStatus() == 2 || bean.getStatus() == 3) {
                    holder.viewCoveringLayer.setVisibility(View.VISIBLE);
                } else {
                    holder.viewCoveringLayer.setVisibility(View.GONE);
                }
                // Statuses 2 and 3 differ only in the image drawn. Both hide the add view and the
                // plus/minus layout, so the product cannot be added from a search row.
                if (bean.getStatus() == 2) {
                    holder.sellOutImg.setVisibility(View.VISIBLE);
                    holder.btnLayout.setVisibility(View.GONE);
                    holder.addView.setVisibility(View.GONE);
                    holder.sellOutImg.setImageResource(R.drawable.ic_out_sell_time);
                } else if (bean.getStatus() == 3) {
                    holder.sellOutImg.setVisibility(View.VISIBLE);
                    holder.btnLayout.setVisibility(View.GONE);
                    holder.addView.setVisibility(View.GONE);
                    holder.sellOutImg.setImageResource(R.drawable.guqing);
                } else {
                    holder.sellOutImg.setVisibility(View.GONE);
                    // The quantity comes from the cart for this product and the constructor's
                    // table. For example, 0 or less shows only the add view and clears the count
                    // text, while 2 shows the plus/minus layout with "2".
                    int productNum = ShoppingCatManager.getInstance().getProductNum(bean, tablesBean);
                    if (productNum <= 0) {
                        holder.addView.setVisibility(View.VISIBLE);
                        holder.btnLayout.setVisibility(View.GONE);
                        holder.numText.setText("");
                    } else {
                        holder.addView.setVisibility(View.GONE);
                        holder.btnLayout.setVisibility(View.VISIBLE);
                        holder.numText.setText(String.valueOf(productNum));
                    }
                }

                // Listeners are rebound on each bind, capturing the final bean, so a recycled row
                // reports the product it currently shows.
                holder.addView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (onSearchResultClickListener != null) {
                            onSearchResultClickListener.onResultAddClick(bean);

                        }
                        // The analytics click is recorded after the callback, whether or not a
                        // listener is set.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }

                });
                // The plus button in the quantity layout fires the same add callback as the
                // standalone add view.
                holder.addBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (onSearchResultClickListener != null) {
                            onSearchResultClickListener.onResultAddClick(bean);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                // The reduce callback goes to the listener; the count only changes on screen once
                // the caller refreshes the adapter.
                holder.reduceBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (onSearchResultClickListener != null) {
                            onSearchResultClickListener.onResultReduceClick(bean);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                String pic_url = bean.getPic_url();
                // The 5 dp corner radius is converted to pixels and applied after CenterCrop, so
                // the cropped image gets rounded corners.
                RoundedCorners roundedCorners = new RoundedCorners(DisplayUtils.dpToPx(context, 5));
                RequestOptions options = new RequestOptions().transforms(new CenterCrop(), roundedCorners);
                // Glide cancels any earlier load into this recycled ImageView and shows the
                // default drawable while loading and on failure.
                GlideApp.with(context)
                        .load(pic_url)
                        .placeholder(R.drawable.ic_menu_default)
                        .error(R.drawable.ic_menu_default)
                        .apply(options)
                        .into(holder.menuImg);
            } catch (Exception e) {
                // Any exception during binding is only printed, which can leave the row partly
                // bound.
                e.printStackTrace();
            }
        }

        return convertView;
    }


    public void setOnSearchResultClickListener(OnSearchResultClickListener onSearchResultClickListener) {
        this.onSearchResultClickListener = onSearchResultClickListener;
    }

    class ViewHolder {
        ImageView menuImg;
        ImageView addBtn;
        ImageView reduceBtn;
        TextView menuText;
        TextView priceText;
        TextView priceUnit;
        TextView numText;
        ImageView sellOutImg;
        View btnLayout;
        ImageView addView;
        TextView tvCommission;
        View viewCoveringLayer;
    }

    /**
     * Receives the tapped product. Whoever implements it must change the cart and refresh this
     * adapter for the new quantity to be drawn.
     */
    public interface OnSearchResultClickListener {
        void onResultAddClick(MenuItemBean.ProductBean menuItem);

        void onResultReduceClick(MenuItemBean.ProductBean menuItem);
    }
}
