/*
 * Supplies the rows and sticky group headers of a product menu list. A caller loads products with
 * setData, binds a table with setTablesBean and registers an onMenuClickListener. getView then
 * draws each product's name, price, unit, commission badge and stock status, plus the quantity
 * already in the cart for that table, which it reads from ShoppingCatManager. Add and reduce taps
 * only go to the listener; the adapter never changes the cart itself, so the caller must update
 * the cart and refresh the list. getHeaderId and getHeaderView let StickyListHeaders draw one
 * header per product group, and getCurrentGroupID maps a list position back to its group id.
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

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class MenuAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    /**
     * Table whose cart quantities are shown. getView passes it to
     * ShoppingCatManager.getProductNum, so it should be set before the list is drawn.
     */
    private TableInfoBean.TablesBean tablesBean;

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Owned by the adapter and never reassigned. setData copies into it, and getData hands out
     * this same list, so edits made through that reference are what the next getView draws.
     */
    private List<MenuItemBean.ProductBean> productList = new ArrayList<>();
    /**
     * Optional. Every click handler checks it for null, so taps do nothing but tracking while no
     * listener is set.
     */
    private onMenuClickListener onMenuClickListener;

    private static final String TAG = "MenuAdapter";


    public MenuAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public MenuAdapter setTablesBean(TableInfoBean.TablesBean tablesBean) {
        this.tablesBean = tablesBean;
        return this;
    }

    public List<MenuItemBean.ProductBean> getData(){
        return productList;
    }
    /**
     * Gives the group id of the product at selectedItem. It returns null when the list is empty or
     * the product has no group info. It also returns null for an out-of-range index, because the
     * IndexOutOfBoundsException from get is caught and printed.
     */
    public String getCurrentGroupID(int selectedItem) {
        String groupId = null;
        try {
            if (productList!=null&&productList.size()>0){
                MenuItemBean.ProductBean menuItemBean = productList.get(selectedItem);
                if (menuItemBean.getGoupInfo() != null) {
                    String id = menuItemBean.getGoupInfo().getId();
                    groupId = id;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return groupId;
    }

    /**
     * Replaces the contents only when given a non-empty list; null or empty input leaves the
     * previous products in place. It does not call notifyDataSetChanged, so the caller must
     * refresh the view.
     */
    public void setData(List<MenuItemBean.ProductBean> data){
        if (data!=null&&data.size()>0){
            productList.clear();
            productList.addAll(data);
        }
    }

    @Override
    public View getHeaderView(int pos, View convertView, ViewGroup parent) {
        HeaderViewHolder headViewHolder;
        try {
            // Header views are recycled. A header is inflated and its holder stored in the tag
            // only when no view is offered; otherwise the stored holder is reused.
            if (convertView == null) {
                headViewHolder = new HeaderViewHolder();

                convertView = mInflater.inflate(R.layout.layout_head_menu, parent, false);
                headViewHolder.headText = convertView.findViewById(R.id.menu_group_text);
                convertView.setTag(headViewHolder);
            } else {
                headViewHolder = (HeaderViewHolder) convertView.getTag();
            }
            // The header is labelled with the group name of the product at pos. If that product
            // has no group info, the text is not set, and a recycled header keeps its earlier
            // label.
            MenuItemBean.ProductBean menuItemBean = getItem(pos);
            if (menuItemBean != null) {
                if (menuItemBean.getGoupInfo() != null) {
                    String groupName = menuItemBean.getGoupInfo().getName();
                    headViewHolder.headText.setText(groupName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * StickyListHeaders draws consecutive products that return the same head id under one header.
     * Products of one group must therefore sit next to each other in productList to share a single
     * header.
     */
    @Override
    public long getHeaderId(int position) {
        // Positions outside the list and products with null group info fall back to header id 0.
        if (productList!=null&&position>=0&&productList.size()>position
                &&productList.get(position).getGoupInfo()!=null){
            return productList.get(position).getGoupInfo().getHeadId();
        }else {
            return 0;
        }

    }

    @Override
    public int getCount() {
        return productList == null ? 0 : productList.size();
    }

    @Override
    public MenuItemBean.ProductBean getItem(int position) {
        // Has no range check, unlike getHeaderId, so a position outside the list throws.
        return productList == null ? null : productList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Rows are recycled. All child views are looked up once, when a row is inflated, and are
        // then cached in the ViewHolder kept in the view's tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.layout_item_menu, parent, false);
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
        // Every visibility and text below is set in both branches of each test. This matters
        // because a recycled row must not keep the state of the product it showed before.
        final MenuItemBean.ProductBean menuItem = getItem(position);
        if (menuItem != null) {
            try {
                holder.menuText.setText(menuItem.getName());
                holder.priceText.setText(menuItem.getShowPrice());
                // With more than one format, a fixed marker replaces the per-unit suffix. With a
                // null, empty or single-entry format list, the suffix is "/" plus the unit name;
                // for example, a unit name of "bowl" gives "/bowl".
                if (menuItem.getFormat_list() != null && menuItem.getFormat_list().size() > 1) {
                    holder.priceUnit.setText("起");
                } else {
                    holder.priceUnit.setText("/" + menuItem.getSale_unit_name());
                }
                // CommissionUtils decides from the product's channel id whether the commission
                // badge is shown or hidden.
                if (!CommissionUtils.getInstance().isCommission(menuItem.getChannel_id())) {
                    CommissionUtils.getInstance().hideCommissionView(holder.tvCommission);
                } else {
                    CommissionUtils.getInstance().showCommissionView(holder.tvCommission);
                }
                //未上线 售罄中遮挡层显示逻辑
                if (menuItem.getStatus() == 2 || menuItem.getStatus() == 3) {
                    holder.viewCoveringLayer.setVisibility(View.VISIBLE);
                } else {
                    holder.viewCoveringLayer.setVisibility(View.GONE);
                }
                // Statuses 2 and 3 differ only in the drawable shown. Both hide the add view and
                // the plus/minus layout, so the product cannot be added from this row.
                if (menuItem.getStatus() == 2) {//未上线
                    holder.sellOutImg.setVisibility(View.VISIBLE);
                    holder.btnLayout.setVisibility(View.GONE);
                    holder.addView.setVisibility(View.GONE);
                    holder.sellOutImg.setImageResource(R.drawable.ic_out_sell_time);
                } else if (menuItem.getStatus() == 3) {//售罄中
                    holder.sellOutImg.setVisibility(View.VISIBLE);
                    holder.btnLayout.setVisibility(View.GONE);
                    holder.addView.setVisibility(View.GONE);
                    holder.sellOutImg.setImageResource(R.drawable.guqing);
                } else {
                    holder.sellOutImg.setVisibility(View.GONE);
                    // The quantity comes from the cart for this product and table. For example, 0
                    // or less shows only the add view and clears the count text. A value of 3
                    // hides the add view and shows the plus/minus layout with "3".
                    int productNum = ShoppingCatManager.getInstance().getProductNum(menuItem, tablesBean);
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

                // Listeners are reattached on every bind, capturing the final menuItem, so a
                // recycled row's buttons act on the product it now shows.
                holder.addView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (onMenuClickListener != null) {
                            onMenuClickListener.onAddClick(menuItem);
                        }
                        // The analytics click is recorded after the callback, and it runs even
                        // when no listener is set.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // The plus button inside the quantity layout sends the same onAddClick as the
                // standalone add view.
                holder.addBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (onMenuClickListener != null) {
                            onMenuClickListener.onAddClick(menuItem);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                holder.reduceBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (onMenuClickListener != null) {
                            onMenuClickListener.onReduceClick(menuItem);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                String pic_url = menuItem.getPic_url();
                // The 5 dp corner radius is converted to pixels. CenterCrop runs before
                // RoundedCorners, so the corners are cut from the already cropped image.
                RoundedCorners roundedCorners = new RoundedCorners(DisplayUtils.dpToPx(mContext, 5));
                RequestOptions options = new RequestOptions().transforms(new CenterCrop(), roundedCorners);
                // Glide cancels any earlier load into this recycled ImageView. The default
                // drawable shows while loading and also on failure.
                GlideApp.with(mContext)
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

    public void setOnMenuClickListener(onMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    /**
     * Receives the tapped product. Whoever implements it must change the cart and refresh the
     * adapter so the new quantity is drawn.
     */
    public interface onMenuClickListener {
        void onAddClick(MenuItemBean.ProductBean menuItem);

        void onReduceClick(MenuItemBean.ProductBean menuItem);
    }

    /**
     * Cached in the row's tag so a recycled row skips the findViewById lookups.
     */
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
     * Cached in the header view's tag, so the group name view is looked up only once per inflated
     * header.
     */
    class HeaderViewHolder {
        private TextView headText;
    }
}
