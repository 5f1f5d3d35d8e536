/*
 * Draws the column of menu group names, highlighting one selected group and showing each group's
 * cart count for the bound table as reported by ShoppingCatManager. A caller sets the groups with
 * setData and the table with setTablesBean. It then moves the highlight with setSelectedPos, or
 * with setSelectedPosById when starting from a group id; both redraw only when the selection
 * actually changes.
 */
package com.telbevik.lsez.order.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.order.bean.MenuGroupBean;
import com.telbevik.lsez.order.manager.ShoppingCatManager;
import com.telbevik.lsez.table.bean.TableInfoBean;

import java.util.ArrayList;
import java.util.List;

public class MenuGroupAdapter extends BaseAdapter {
    private static String TAG = "MenuGroupAdapter";
    private Context mContext;
    /**
     * Passed to ShoppingCatManager.getGroupNum, so each group's count reflects this table's cart.
     */
    private TableInfoBean.TablesBean tablesBean;


    private LayoutInflater mInflater;
    private List<MenuGroupBean> menuItemList = new ArrayList<>();
    /**
     * Index of the highlighted row. It starts at 0, so the first group is highlighted by default,
     * and setData does not reset it.
     */
    private int selectionPosition = 0;

    public MenuGroupAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public MenuGroupAdapter setTablesBean(TableInfoBean.TablesBean tablesBean){
        this.tablesBean = tablesBean;
        return this;
    }

    public void setData(List<MenuGroupBean> data) {
        // Keeps the caller's list itself rather than a copy; null makes getCount return 0. No
        // redraw is triggered, so the caller must notify.
        menuItemList = data;
    }

    public List<MenuGroupBean> getData(){
        return menuItemList;
    }

    @Override
    public int getCount() {
        return menuItemList == null ? 0 : menuItemList.size();
    }

    @Override
    public MenuGroupBean getItem(int position) {
        return menuItemList == null ? null : menuItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.layout_menu_group_item, parent, false);
            holder.text = convertView.findViewById(R.id.text);
            holder.numText = convertView.findViewById(R.id.num_text);
            holder.selectView = convertView.findViewById(R.id.select_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MenuGroupBean menuItem = getItem(position);
        if (menuItem != null) {
            holder.text.setText(menuItem.getName());
            int groupNum = ShoppingCatManager.getInstance().getGroupNum(menuItem.getId(), tablesBean);
            // The badge appears only for a positive count; for example, 2 shows "2", while 0 hides
            // the badge.
            if (groupNum > 0) {
                holder.numText.setVisibility(View.VISIBLE);
                holder.numText.setText(String.valueOf(groupNum));
            } else {
                holder.numText.setVisibility(View.GONE);
            }
            // Both branches set typeface, colour, background and indicator, so a recycled row
            // never keeps the selected style.
            if (position == selectionPosition){
                holder.text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                holder.text.setTextColor(mContext.getResources().getColor(R.color.text_color_333333));
                convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                holder.selectView.setVisibility(View.VISIBLE);
            }else {
                holder.text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                holder.text.setTextColor(mContext.getResources().getColor(R.color.text_color_666666));
                convertView.setBackgroundColor(mContext.getResources().getColor(R.color.color_F5F5F5));
                holder.selectView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    public void setSelectedPos(int selection) {
        // Accepts only 0 ≤ selection < size, or any non-negative value while the list is null, and
        // only when it differs from the current selection. With 5 groups, 5 or -1 is ignored, and
        // repeating the current index causes no redraw.
        if (selection >= 0 && (menuItemList == null || (selection < menuItemList.size())) && selectionPosition != selection) {
            this.selectionPosition = selection;
            notifyDataSetChanged();
        }
    }

    /**
     * Scans the list in order and selects the first group whose id matches. It returns that index
     * even when the group was already selected, and returns -1 when no id matches or the list is
     * null. A null groupID throws NullPointerException at the first comparison.
     */
    public int setSelectedPosById(String groupID) {
        if (menuItemList != null) {
            int pos = 0;
            for (MenuGroupBean bean : menuItemList) {
                if (groupID.equals(bean.getId())){
                    setSelectedPos(pos);
                    return pos;
                }
                pos++;
            }
        }
        return -1;
    }

    class ViewHolder {
        TextView text;
        TextView numText;
        View selectView;
    }
}
