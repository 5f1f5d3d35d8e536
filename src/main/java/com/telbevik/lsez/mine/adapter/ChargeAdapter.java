/*
 * Lists additional charges with name, price, unit and a checkbox whose ticked state mirrors each
 * bean's select flag. setCheckBox decides whether the checkbox is shown in the rows at all. Rows
 * are recycled through a ViewHolder kept in the view tag.
 */
package com.telbevik.lsez.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.mine.bean.AdditionalBean;

import java.util.List;

public class ChargeAdapter extends BaseAdapter {

    List<AdditionalBean> mList;
    Context mContext;

    private LayoutInflater inflater;
    private boolean isCheckBox;

    public boolean isCheckBox() {
        return isCheckBox;
    }

    /**
     * Only stores the flag; rows pick it up on their next bind, so callers follow it with setmList
     * or notifyDataSetChanged.
     */
    public void setCheckBox(boolean checkBox) {
        isCheckBox = checkBox;
    }

    public List<AdditionalBean> getmList() {
        return mList;
    }

    /**
     * Replaces the list and refreshes at once, unlike setCheckBox.
     */
    public void setmList(List<AdditionalBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public ChargeAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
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
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_lv_charge, parent, false);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.sale_unit_name = (TextView) convertView.findViewById(R.id.sale_unit_name);
            holder.cbSelect = (CheckBox) convertView.findViewById(R.id.cbSelect);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AdditionalBean bean = mList.get(position);
        if (bean != null) {
            holder.name.setText(bean.getName());

            // Price and unit are shown as they arrive, e.g. price 5 and unit cup give "¥5" and "
            // /cup".
            holder.price.setText("¥"+bean.getPrice());
            holder.sale_unit_name.setText(" /"+bean.getSale_unit_name());
            // The checked state is set both ways so a recycled row does not keep the previous
            // bean's tick; nothing in this adapter writes a tick back to the bean.
            if(bean.isSelect()){
                holder.cbSelect.setChecked(true);
            }else{
                holder.cbSelect.setChecked(false);
            }
            if(isCheckBox){
                holder.cbSelect.setVisibility(View.VISIBLE);
            }else{
                holder.cbSelect.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    class ViewHolder {
        TextView name;
        TextView price;
        TextView sale_unit_name;
        CheckBox cbSelect;
    }
}
