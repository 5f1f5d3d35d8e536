/*
 * Fills a ListView-style list with size entries, each row showing a size name and its price. Rows
 * are recycled through convertView, with the ViewHolder stored in the view's tag, so id lookups
 * happen only when a row is first inflated. setmList only swaps the list reference and does not
 * call notifyDataSetChanged, so the caller has to trigger the refresh.
 */
package com.telbevik.lsez.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.mine.bean.SaveMenuItemsPara;

import java.util.List;

public class CuisinePricingAdapter extends BaseAdapter {

    Context mContext;
    List<SaveMenuItemsPara.SizesBean> mList;
    private LayoutInflater inflater;

    public List<SaveMenuItemsPara.SizesBean> getmList() {
        return mList;
    }

    public void setmList(List<SaveMenuItemsPara.SizesBean> mList) {
        this.mList = mList;
    }

    public CuisinePricingAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is not asked for rows before setmList.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = convertView;
        // A new view gets its holder stored as the tag; a recycled view gives back the holder
        // stored when it was created.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_lv_cuisine_pricing, parent, false);
            holder.tvName = view.findViewById(R.id.tvName);
            holder.tvPricing = view.findViewById(R.id.tvPricing);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SaveMenuItemsPara.SizesBean bean = getmList().get(position);
        // Null entries leave the row's texts unchanged.
        if (bean != null) {
            holder.tvName.setText(bean.getSize_name());
            holder.tvPricing.setText(bean.getPrice());
        }
        return view;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions.
        return position;
    }

    class ViewHolder {
        TextView tvName;    //外卖与到店价格类别
        TextView tvPricing; //价格
    }
}
