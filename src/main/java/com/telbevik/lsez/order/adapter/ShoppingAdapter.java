/*
 * Feeds a list view with the cart rows of one table. updateData pulls the current item list from
 * the ShoppingCatManager singleton for the table set by setTablesBean. getView then binds each
 * item's name, price, unit, count and a combined format, tag and add-on label into a recycled row.
 * The plus and minus buttons change no counts themselves: they pass the row's item to the
 * registered onShoppingClickListener, then report the tap to the Sensors Data SDK. menuList is
 * replaced only in updateData, which also calls notifyDataSetChanged, so that call is how the list
 * is redrawn after the cart changes.
 */
package com.telbevik.lsez.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.utils.BigDecimalUtil;
import com.telbevik.lsez.common.utils.timepicker.utils.TextUtil;
import com.telbevik.lsez.order.bean.AdditionalItemBean;
import com.telbevik.lsez.order.bean.ShoppingCartBean;
import com.telbevik.lsez.order.bean.TagGroupBean;
import com.telbevik.lsez.order.manager.ShoppingCatManager;
import com.telbevik.lsez.table.bean.TableInfoBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ShoppingAdapter extends BaseAdapter{

    private String TAG = "ShoppingAdapter";
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Starts as an empty list rather than null, so getCount is 0 before the first updateData;
     * updateData may later replace it with whatever the manager returns, and the null checks below
     * cover a null result.
     */
    private List<ShoppingCartBean.DishesItemBean> menuList = new ArrayList<>();
    private onShoppingClickListener onShoppingClickListener;
    /**
     * Table whose cart is shown; it stays null until setTablesBean is called and is passed
     * unchanged to the manager on each updateData.
     */
    private TableInfoBean.TablesBean tablesBean;
    public ShoppingAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }
    /**
     * Returns this so the call can be chained, as in setTablesBean(table).updateData(); it must
     * run before updateData, because updateData reads this field.
     */
    public ShoppingAdapter setTablesBean(TableInfoBean.TablesBean tablesBean) {
        this.tablesBean = tablesBean;
        return this;
    }

    /**
     * Keeps the list the manager returns without copying it here, then asks the list view to
     * rebind every visible row.
     */
    public void updateData() {
        this.menuList = ShoppingCatManager.getInstance().getShoppingList(this.tablesBean);
        notifyDataSetChanged();
    }

    public void setOnShoppingClickListener(ShoppingAdapter.onShoppingClickListener listener) {
        this.onShoppingClickListener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view draws no rows.
        return this.menuList == null ? 0 : menuList.size();
    }

    @Override
    public ShoppingCartBean.DishesItemBean getItem(int position) {
        // Returns null for a null list, and getView skips binding when it gets null.
        return this.menuList == null ? null : menuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids follow the row order and change whenever
        // updateData brings back a reordered list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // Inflates the row and looks up its children only for a new row; a recycled row brings
        // back its ViewHolder through the tag set below.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // attachToRoot is false because the list view adds the row itself; passing parent
            // still gives the row its layout params.
            convertView = mInflater.inflate(R.layout.layout_shopping_item, parent, false);
            viewHolder.menuName = convertView.findViewById(R.id.menu_price);
            viewHolder.priceText = convertView.findViewById(R.id.price_text);
            viewHolder.numText = convertView.findViewById(R.id.menu_num);
            viewHolder.addBtn = convertView.findViewById(R.id.add_btn);
            viewHolder.reduceBtn = convertView.findViewById(R.id.reduce_btn);
            viewHolder.menuTag = convertView.findViewById(R.id.menu_tag);
            viewHolder.priceUnit = convertView.findViewById(R.id.price_unit);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ShoppingCartBean.DishesItemBean bean = getItem(position);
        if (bean != null) {
            if (!TextUtil.isEmpty(bean.getFormatName())) {
                viewHolder.menuName.setText(bean.getName());
            } else {
                viewHolder.menuName.setText(bean.getName());
            }
            viewHolder.priceText.setText("¥" + BigDecimalUtil.round2Str(bean.getPrice()));
            viewHolder.numText.setText(String.valueOf(bean.getDishTotalNum()));
            // Listeners are set again on every bind, so a recycled row always reports the item it
            // now shows, held in the effectively final local bean.
            viewHolder.addBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (onShoppingClickListener != null) {
                        onShoppingClickListener.onAddClick(bean);
                    }
                    // Runs after the callback and also when no listener is set, so every tap on
                    // the button is tracked.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            viewHolder.reduceBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (onShoppingClickListener != null) {
                        onShoppingClickListener.onReduceClick(bean);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            viewHolder.priceUnit.setText("/"+bean.getUnitName());
            // Appends the format name, each non-empty tag name and each add-on with a positive
            // count, each followed by '/'. For example, format Large, tag Spicy and Egg with num 2
            // give "Large/Spicy/Egg×2/".
            String labelContent = "";
            if (!TextUtil.isEmpty(bean.getFormatName())) {
                labelContent = labelContent +bean.getFormatName() + "/";
            }
            for (TagGroupBean.TagItemBean tagLisT : bean.getTagLists()) {
                if (!TextUtil.isEmpty(tagLisT.getTag_name())) {
                    labelContent = labelContent + tagLisT.getTag_name() + "/";
                }
            }
            for (AdditionalItemBean additionalItemBean : bean.getAdditionalLists()) {
                if (!TextUtil.isEmpty(additionalItemBean.getName()) && additionalItemBean.getNum() > 0) {
                    labelContent = labelContent + additionalItemBean.getName() + "×" + additionalItemBean.getNum() + "/";
                }
            }
            // Once anything has been appended, the last '/' is always the trailing separator, so
            // "Large/Spicy/Egg×2/" becomes "Large/Spicy/Egg×2". An empty label has no '/' and is
            // left unchanged.
            int lastIndexOf = labelContent.lastIndexOf("/");
            if (lastIndexOf >= 0) {
                labelContent = labelContent.substring(0, lastIndexOf);
            }
            // The tag line is set to GONE when the label is empty, so an item with no format, tags
            // or counted add-ons takes no space for it.
            if (TextUtil.isEmpty(labelContent)) {
                viewHolder.menuTag.setVisibility(View.GONE);
            } else {
                viewHolder.menuTag.setVisibility(View.VISIBLE);
                viewHolder.menuTag.setText(labelContent);
            }
        }
        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs once per inflated row instead of on every
     * bind.
     */
    class ViewHolder {
        TextView menuName;
        TextView priceText;
        TextView numText;
        ImageView addBtn;
        ImageView reduceBtn;
        TextView menuTag;
        TextView priceUnit;
    }


    /**
     * Both methods receive the item bound to the tapped row. Because the adapter changes no
     * counts, a new count appears in the list only after updateData runs again.
     */
    public interface onShoppingClickListener {
        void onAddClick(ShoppingCartBean.DishesItemBean bean);
        void onReduceClick(ShoppingCartBean.DishesItemBean bean);
    }
}
