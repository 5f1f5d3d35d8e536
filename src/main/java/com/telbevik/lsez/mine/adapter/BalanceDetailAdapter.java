/*
 * Lists balance entries as rows showing a comment, a signed amount, a time and an optional payment
 * order number. Data accumulates: setmList appends each batch to the held list and refreshes, and
 * clearList empties it, so a full reload calls clearList before setmList. Rows are recycled
 * through a ViewHolder kept in the view tag.
 */
package com.telbevik.lsez.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.utils.SizeUtil;
import com.telbevik.lsez.mine.bean.BalanceDetailBean;

import java.util.ArrayList;
import java.util.List;

public class BalanceDetailAdapter extends BaseAdapter {

    List<BalanceDetailBean> mList;
    Context mContext;

    private LayoutInflater inflater;

    public List<BalanceDetailBean> getmList() {
        return mList;
    }

    /**
     * Appends rather than replaces, e.g. two calls with 10 entries each leave 20 rows; a null
     * argument adds nothing but still refreshes. The list is created on the first non-null call.
     */
    public void setmList(List<BalanceDetailBean> list) {
        if (list != null) {
            if (mList == null) {
                mList = new ArrayList<>();
            }
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears in place, keeping the same list object for later appends.
     */
    public void clearList() {
        if (mList != null) {
            mList.clear();
        }
        notifyDataSetChanged();
    }

    public BalanceDetailAdapter(Context mContext) {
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
            convertView = inflater.inflate(R.layout.item_lv_detail_into, parent, false);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.payAmount = (TextView) convertView.findViewById(R.id.payAmount);
            holder.orderAmount = (TextView) convertView.findViewById(R.id.orderAmount);
            holder.payTime = (TextView) convertView.findViewById(R.id.payTime);
            holder.payOrderNo = (TextView) convertView.findViewById(R.id.payOrderNo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BalanceDetailBean bean = getmList().get(position);
        if (bean != null) {
            holder.name.setText(bean.getComment());
            // A drcr of 1 is shown with a plus sign and one colour; every other value gets a minus
            // sign and the other colour. Both cases pass pay_amount through SizeUtil.changeF2Y
            // before display.
            if (bean.getDrcr() == 1) {
                holder.payAmount.setText("+¥" + SizeUtil.changeF2Y(bean.getPay_amount()));
                holder.payAmount.setTextColor(mContext.getResources().getColor(R.color.color_FF02AE02));
            } else {
                holder.payAmount.setText("-¥" + SizeUtil.changeF2Y(bean.getPay_amount()));
                holder.payAmount.setTextColor(mContext.getResources().getColor(R.color.color_FFFD552D));
            }
            // The order amount view is hidden for every row.
            holder.orderAmount.setVisibility(View.GONE);
            holder.payTime.setText(bean.getPay_time_format());
            // The order number line is hidden when empty, so a recycled row never keeps the
            // previous entry's number.
            if (!TextUtils.isEmpty(bean.getPay_order_no())) {
                holder.payOrderNo.setText("支付订单号：" + bean.getPay_order_no());
                holder.payOrderNo.setVisibility(View.VISIBLE);
            } else {
                holder.payOrderNo.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    class ViewHolder {
        TextView name;
        TextView payAmount;
        TextView orderAmount;
        TextView payTime;
        /**
         * 支付订单号
         */
        TextView payOrderNo;
    }
}
