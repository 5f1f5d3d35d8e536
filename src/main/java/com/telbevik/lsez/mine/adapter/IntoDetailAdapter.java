/*
 * Lists payment records. Each row shows a fixed paid label, the amount paid, optional order and
 * refund amounts, the pay time and the pay order number. setmList appends to the held list,
 * creating it on first use, and clearList empties it, so loading a fresh set means clearing first;
 * both refresh the list view. Rows are recycled through convertView with a ViewHolder held in the
 * tag, and amounts pass through SizeUtil.changeF2Y before display.
 */
package com.telbevik.lsez.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.utils.SizeUtil;
import com.telbevik.lsez.mine.bean.IntoDetailBean;

import java.util.ArrayList;

public class IntoDetailAdapter extends BaseAdapter {

    Context mContext;
    ArrayList<IntoDetailBean> mList;
    private LayoutInflater inflater;

    public ArrayList<IntoDetailBean> getmList() {
        return mList;
    }

    /**
     * Appends rather than replaces, so successive batches accumulate. A null argument adds nothing
     * but still refreshes.
     */
    public void setmList(ArrayList<IntoDetailBean> mList) {
        if (mList != null) {
            if (this.mList == null) {
                this.mList = new ArrayList<>();
            }
            this.mList.addAll(mList);
        }
        notifyDataSetChanged();
    }

    /**
     * Keeps the list object and removes its entries.
     */
    public void clearList() {
        if (mList != null) {
            mList.clear();
        }
        notifyDataSetChanged();
    }

    public IntoDetailAdapter(Context mContext) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = convertView;
        // First use inflates the row and caches its views in a holder set as the tag; later binds
        // reuse it.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_lv_detail_into, parent, false);
            holder.name = view.findViewById(R.id.name);                     //订单已支付
            holder.payAmount = view.findViewById(R.id.payAmount);           //支付金额
            holder.orderAmount = view.findViewById(R.id.orderAmount);       //订单金额
            holder.payTime = view.findViewById(R.id.payTime);               //支付日期
            holder.payOrderNo = view.findViewById(R.id.payOrderNo);         //支付订单号
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        IntoDetailBean bean = getmList().get(position);
        if (bean != null) {
            holder.name.setText("订单已支付");
            // The pay amount is shown with a leading plus and currency sign, in a fixed color.
            holder.payAmount.setText("+¥" + SizeUtil.changeF2Y(bean.getPay_amount()));
            holder.payAmount.setTextColor(mContext.getResources().getColor(R.color.color_FF02AE02));
            // The order and refund line shows only when the refund amount is non-zero. Visibility
            // is set both ways because recycled rows keep their previous setting.
            if (bean.getRefund_amount() == 0) {
                holder.orderAmount.setVisibility(View.GONE);
            } else {
                holder.orderAmount.setVisibility(View.VISIBLE);
                holder.orderAmount.setText("订单金额：" + SizeUtil.changeF2Y(bean.getOrder_amount()) + "       退款金额：" + SizeUtil.changeF2Y(bean.getRefund_amount()));
            }
            // The pay time uses the bean's ready-formatted string.
            holder.payTime.setText(bean.getPay_time_format());
            holder.payOrderNo.setText("支付订单号：" + bean.getPay_order_no());
        }
        return view;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        TextView name;          //订单已支付
        TextView payAmount;     //支付金额
        TextView orderAmount;   //订单金额
        TextView payTime;       //支付日期
        TextView payOrderNo;    //支付订单号
    }
}
