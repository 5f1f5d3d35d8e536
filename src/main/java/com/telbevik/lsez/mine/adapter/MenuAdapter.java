/*
 * Shows menu dishes in a RecyclerView with drag reordering, sold-out marks, commission labels and
 * images loaded from img_host plus each dish's picture path. setmList sets the list without a
 * refresh, and the adapter reorders that same list in place during drags, so the caller's list
 * follows the displayed order. Touching a row's delete icon asks the OnStartDragListener to start
 * a drag, and onItemMove then keeps the list in step. The ViewHolder's select and clear callbacks
 * tint the dragged row. Row taps report the holder's current adapter position to the
 * OnItemClickListener.
 */
package com.telbevik.lsez.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.utils.CommissionUtils;
import com.telbevik.lsez.common.utils.GlideUtils;
import com.telbevik.lsez.common.widget.drag.ItemTouchHelperAdapter;
import com.telbevik.lsez.common.widget.drag.ItemTouchHelperViewHolder;
import com.telbevik.lsez.common.widget.drag.OnStartDragListener;
import com.telbevik.lsez.mine.bean.MenucuisineBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Collections;
import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> implements ItemTouchHelperAdapter {

    Context mContext;
    List<MenucuisineBean.ListBean> mList;
    String img_host;
    /**
     * Must be set before a delete icon is touched, because the touch handler calls it directly.
     */
    private OnStartDragListener onStartDragListener;
    private LayoutInflater inflater;
    private OnItemClickListener listener;
    private OnDeleteClickListener onDeleteClickListener;

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public List<MenucuisineBean.ListBean> getmList() {
        return mList;
    }

    /**
     * Stores the list and image host without notifying, so callers refresh afterwards.
     */
    public void setmList(List<MenucuisineBean.ListBean> mList, String img_host) {
        this.mList = mList;
        this.img_host = img_host;
    }

    public OnStartDragListener getOnStartDragListener() {
        return onStartDragListener;
    }

    public void setOnStartDragListener(OnStartDragListener onStartDragListener) {
        this.onStartDragListener = onStartDragListener;
    }

    public String getImg_host() {
        return img_host;
    }

    public void setImg_host(String img_host) {
        this.img_host = img_host;
    }

    public MenuAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_lv_menu_two, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int pos) {
        // Guards against a missing list or a stale position; such a bind leaves the holder as it
        // was.
        if (mList == null) {
            return;
        }
        if (pos < 0 || pos >= mList.size()) {
            return;
        }
        if (mList != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    int current = holder.getAdapterPosition();
                    if (listener != null && current != RecyclerView.NO_POSITION) {
                        // The current adapter position follows drag moves made since binding.
                        listener.onItemClick(current);
                    }
                    // Reports the click to the Sensors analytics SDK after the listener runs.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            // The delete icon doubles as the drag handle.
            holder.ivDelete.setOnTouchListener((view, motionEvent) -> {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // On press the drag starts at once, and returning false leaves the down
                        // event unconsumed by this listener.
                        onStartDragListener.onStartDrag(holder);
                        return false;
                    case MotionEvent.ACTION_UP:
                        // Lifting the finger fires the icon's click handling; this and all other
                        // actions return true, consuming them.
                        view.performClick();
                        break;
                    default:
                        break;
                }
                return true;
            });
        }

        MenucuisineBean.ListBean bean = mList.get(pos);

        //售罄
        holder.ivClear.setVisibility(bean.getIs_estimate() == 1 ? View.VISIBLE : View.GONE);

        // Commission state comes from CommissionUtils per channel id and drives both the label and
        // the name padding below.
        boolean isCommission = CommissionUtils.getInstance().isCommission(bean.getChannel_id());
        if (!isCommission) {
            CommissionUtils.getInstance().hideCommissionView(holder.tvCommission);
        } else {
            CommissionUtils.getInstance().showCommissionView(holder.tvCommission);
        }
        /** 售罄遮盖层 **/
        if (bean.getIs_estimate() == 1) {
            // A sold-out dish (is_estimate 1) gets both the sold-out icon above and this covering
            // layer.
            holder.viewCoveringLayer.setVisibility(View.VISIBLE);
        } else {
            holder.viewCoveringLayer.setVisibility(View.GONE);
        }
        //删除图标
        if (bean.isFlag()) {
            // Delete icon visibility follows the bean's flag and is set both ways, since holders
            // are recycled.
            holder.ivDelete.setVisibility(View.VISIBLE);
        } else {
            holder.ivDelete.setVisibility(View.GONE);
        }
        if (isCommission) {
            // With commission, the name is prefixed by twelve spaces so its text begins further
            // right.
            holder.tvName.setText("            " + bean.getName());
        } else {
            holder.tvName.setText(bean.getName());
        }
        // Price and unit are joined directly after "¥ ": a mix price of 10.0 and unit name "份"
        // give "¥ 10.0份".
        holder.tvMoney.setText("¥ " + bean.getMix_price() + bean.getUnit_name());
        //菜品图片
        GlideUtils.getInstance().gildeOptions(mContext, holder.iv, img_host + bean.getPic());

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * 拖拽排序时调用
     *
     * @param fromPosition 拖拽起始位置
     * @param toPosition   拖拽结束位置
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Rotating the range keeps mList in the order shown while dragging, for any distance.
        if (fromPosition < toPosition) {
            // Moving down: in [A,B,C,D] from 1 to 3, the sublist [B,C,D] rotated by -1 becomes
            // [C,D,B], giving [A,C,D,B].
            Collections.rotate(mList.subList(fromPosition, toPosition + 1), -1);
        } else {
            // Moving up: from 3 to 1, [B,C,D] rotated by 1 becomes [D,B,C], giving [A,D,B,C].
            Collections.rotate(mList.subList(toPosition, fromPosition + 1), 1);
        }
        // Tells RecyclerView about the single move so it animates the row instead of rebinding
        // everything.
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    /**
     * 侧滑取消时调用
     */
    @Override
    public void onItemDismiss(int position) {

    }

    /**
     * Implements the drag callbacks so the row being dragged is tinted.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        TextView tvName;          //菜品名称
        TextView tvMoney;         //¥ 10.0 / 份
        TextView tvCommission;    //佣金使用
        ImageView iv;      //菜品图片
        ImageView ivDelete;     //删除
        ImageView ivClear;      //售罄
        View viewCoveringLayer;  /** 售罄遮盖层 **/

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvMoney = itemView.findViewById(R.id.tvMoney);
            tvCommission = itemView.findViewById(R.id.tv_commission);
            iv = itemView.findViewById(R.id.iv);
            ivDelete = itemView.findViewById(R.id.ivDelete);
            ivClear = itemView.findViewById(R.id.ivClear);
            viewCoveringLayer = itemView.findViewById(R.id.view_covering_layer);
        }

        @Override
        public void onItemSelected() {
            // Light gray marks the row while it is dragged.
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            // Color 0 is fully transparent, which removes the tint.
            itemView.setBackgroundColor(0);
        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the row's adapter position at click time.
         */
        void onItemClick(int pos);
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(int pos);
    }

}
