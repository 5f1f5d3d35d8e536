/*
 * Fills a list view with one row per RestProductStatusBean, showing the bean's name and showing or
 * hiding an extra layout depending on its sale state. The caller supplies the list through
 * setmList and refreshes the list view itself. Rows are recycled through a ViewHolder stored as
 * the view tag.
 */
package com.telbevik.lsez.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.mine.bean.RestProductStatusBean;

import java.util.List;

public class AddCuisineAdapter extends BaseAdapter {


    List<RestProductStatusBean> mList;
    Context mContext;

    private LayoutInflater inflater;

    public List<RestProductStatusBean> getmList() {
        return mList;
    }

    /**
     * Only replaces the reference, so nothing is redrawn until notifyDataSetChanged is called on
     * this adapter.
     */
    public void setmList(List<RestProductStatusBean> mList) {
        this.mList = mList;
    }

    public AddCuisineAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows before setmList is called.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddCuisineAdapter.ViewHolder holder = null;
        // A new row inflates the layout once and caches its two views in a holder tag; a recycled
        // row reuses that holder, so findViewById runs once per row view.
        if (convertView == null) {
            holder = new AddCuisineAdapter.ViewHolder();
            convertView = inflater.inflate(R.layout.item_lv_cuisine, parent, false);
            holder.tvCuisine = (TextView) convertView.findViewById(R.id.tvCuisine);
            holder.rly = (RelativeLayout) convertView.findViewById(R.id.rly);
            convertView.setTag(holder);
        } else {
            holder = (AddCuisineAdapter.ViewHolder) convertView.getTag();
        }
        RestProductStatusBean bean = getmList().get(position);
        if (bean != null) {
            holder.tvCuisine.setText(bean.getName());
            // Only a saled value of exactly -1 shows the rly layout; any other value, such as 0 or
            // 1, hides it, which also clears the state left by a recycled row.
            if (bean.getSaled() == -1) {
                holder.rly.setVisibility(View.VISIBLE);
            } else {
                holder.rly.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    class ViewHolder {
        TextView tvCuisine;
        RelativeLayout rly;
    }
}
