/*
 * Binds order summaries to RecyclerView rows and falls back to one empty-state row when there is
 * no data. For a null or empty list, getItemCount reports 1 and getItemViewType picks
 * VIEW_TYPE_EMPTY, so onCreateViewHolder inflates either the empty layout or an order row whose
 * views ViewHolder looks up once. Pages are appended with loadMoreData or replaced with
 * updateData. updateItem patches one row's status and total after a detail fetch. Row taps go to
 * an OnOrderItemClickListener with the item and its position.
 */
package com.telbevik.lsez.ordermanager.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.ordermanager.bean.OrderDetailBean;
import com.telbevik.lsez.ordermanager.bean.OrderListBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class OrdersAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String TAG = "OrdersAdapter";
    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_ITEM = 1;

    private Context mConext;
    private List<OrderListBean.OrderItemBean> data = new ArrayList();
    private OnOrderItemClickListener listener;

    /**
     * Status codes that getStatusColor maps to text colors; any other code is drawn in black.
     */
    private final int WAIT_ORDER = 2;                //待分单
    private final int WAIT_PAY = 3;                 //待结账
    private final int COMPLETE_ORDER = 4;           //已完成
    private final int CLOSE_ORDER = 5;                //已关闭

    /**
     * Read once when the adapter is built; stays false when no global config has been loaded, so
     * the claim badge is never shown.
     */
    private boolean isShowQiangdan = false;

    public OrdersAdapter(Context context) {
        mConext = context;
        if(UserModelManager.getInstance().getGlobalConfig() != null){
            isShowQiangdan = UserModelManager.getInstance().getGlobalConfig().isShowQiangDan();
        }
    }

    /**
     * Appends to whatever list data currently refers to (after updateData, the caller's list) and
     * redraws every row.
     */
    public void loadMoreData(List<OrderListBean.OrderItemBean> mListList) {
        data.addAll(mListList);
        this.notifyDataSetChanged();
    }

    /**
     * Empties the old list before switching to the new one, but not when the same list is passed
     * back, since clearing it would also wipe the incoming items.
     */
    public void updateData(List<OrderListBean.OrderItemBean> mListList) {
        if (this.data != null && this.data != mListList) {
            this.data.clear();
        }
        this.data = mListList;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_EMPTY) {
            View emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_order_item_empty, parent, false);
            return new EmptyHolder(emptyView);
        }else{
            View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_order_item, parent, false);
            return new OrdersAdapter.ViewHolder(viewItem);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        // Empty-state rows have nothing to bind.
        if(holder instanceof ViewHolder) {
            ViewHolder viewHolder =(ViewHolder) holder;
            if(data == null){
                return;
            }
            // Also guards against the empty row's position 0 when the list has just become empty.
            if(pos < 0 || pos >= data.size()){
                return;
            }
            OrderListBean.OrderItemBean item = data.get(pos);
            if(item != null) {
                // The click reads data.get(pos) when the tap happens, using the position captured
                // at bind time, so it returns whatever item is at that index by then.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        if(listener != null) {
                            listener.onItemClick(data.get(pos), pos);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
            viewHolder.priceText.setText("¥" + item.getTotal_amount());
            viewHolder.stateText.setText(item.getStatus_name());
            viewHolder.timeText.setText(item.getTime());
            // Example: type "Dine-in", area "A", table "5" gives "[Dine-in] A/5"; with no area it
            // gives "[Dine-in] 5", and with no table it gives "[Dine-in] A/".
            String tableStr = "["+item.getType_name()+"] ";
            if(!TextUtils.isEmpty(item.getArea_name())){
                tableStr = tableStr + item.getArea_name() + "/";
            }
            if(!TextUtils.isEmpty(item.getStore_table_name())){
                tableStr = tableStr + item.getStore_table_name();
            }
            viewHolder.tableName.setText(tableStr);
            viewHolder.waiterName.setText("下单人："+item.getWaiter_name());
            viewHolder.stateText.setTextColor(mConext.getResources().getColor(getStatusColor(item.getStatus())));
            // Only pay status codes 11 and 20 show their name, each in its own color. Any other
            // code clears the text, because a recycled row could otherwise keep another order's
            // label.
            if(item.getPay_status() == 11){
                viewHolder.refundText.setText(item.getPay_status_name());
                viewHolder.refundText.setTextColor(mConext.getResources().getColor(R.color.color_FFFD552D));
            }else if(item.getPay_status() == 20){
                viewHolder.refundText.setText(item.getPay_status_name());
                viewHolder.refundText.setTextColor(mConext.getResources().getColor(R.color.color_FF02AE02));
            }else{
                viewHolder.refundText.setText("");
            }


            // Both branches set visibility so a recycled row never keeps a badge from an earlier
            // bind.
            if(isShowQiangdan && item.getClaim_flag() == 1){
                viewHolder.claimImg.setVisibility(View.VISIBLE);
            }else{
                viewHolder.claimImg.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Reserves one row for the empty-state view when there are no orders.
        if(data == null || data.size() <= 0 ){
            return 1;
        }else{
            return data.size();
        }
    }

    public class EmptyHolder extends RecyclerView.ViewHolder{

        public EmptyHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(data == null || data.size() == 0){
            return VIEW_TYPE_EMPTY;
        }else{
            return  VIEW_TYPE_ITEM;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tableName;
        private TextView timeText;
        private TextView stateText;
        private TextView priceText;
        private TextView waiterName;
        private ImageView claimImg;
        private TextView refundText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tableName = (TextView) itemView.findViewById(R.id.order_source);
            timeText = (TextView) itemView.findViewById(R.id.time);
            stateText = (TextView) itemView.findViewById(R.id.state);
            priceText = (TextView) itemView.findViewById(R.id.price);
            waiterName = (TextView) itemView.findViewById(R.id.waiter_name);
            claimImg = (ImageView) itemView.findViewById(R.id.claim_img);
            refundText = (TextView) itemView.findViewById(R.id.refund_state);
        }
    }

    /**
     * Changes the cached item in place and rebinds only that row; a null list or an out-of-range
     * position is ignored.
     */
    public void updateItem(int currentPos, OrderDetailBean orderDetail) {
        if(data == null){
            return;
        }
        if(currentPos >= 0 && currentPos < data.size()){
            OrderListBean.OrderItemBean orderItem = data.get(currentPos);
            orderItem.setStatus( orderDetail.getOrder_status());
            orderItem.setStatus_name( orderDetail.getOrder_status_name());
            orderItem.setTotal_amount( orderDetail.getTotal_price());
            notifyItemChanged(currentPos);
        }

    }

    public interface OnOrderItemClickListener{
        void onItemClick(OrderListBean.OrderItemBean item, int pos);
    }

    public OnOrderItemClickListener getListener() {
        return listener;
    }

    public void setListener(OnOrderItemClickListener listener) {
        this.listener = listener;
    }

    public List<OrderListBean.OrderItemBean> getData(){
        return data;
    }

    /**
     * Returns a color resource id, not a color; e.g. status 3 gives color_FFF96A0E and status 7
     * keeps color_black.
     */
    private int getStatusColor(int status){
        int color = R.color.color_black;
        switch (status){
            case WAIT_ORDER:
                color = R.color.color_FFFD552D;
                break;
            case WAIT_PAY:
                color = R.color.color_FFF96A0E;
                break;
            case COMPLETE_ORDER:
                color = R.color.color_FF02AE02;
                break;
            case CLOSE_ORDER:
                color = R.color.color_999999;
                break;
        }
        return color;
    }
}
