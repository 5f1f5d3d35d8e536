/*
 * Binds a list of MenuFuncInfo entries to RecyclerView rows, each row showing a name, an icon
 * resource and an optional tip label. updateData replaces the whole list and redraws every row,
 * and both getItem and getItemCount treat a null list as empty. Each row gets its click handler in
 * onBindViewHolder. That handler calls whatever OnMenuItemClickListener is set at the moment of
 * the click, so setListener works before or after binding.
 */
package com.telbevik.lsez.chart.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.mine.bean.MenuFuncInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class HomeMenuAdapter extends RecyclerView.Adapter<HomeMenuAdapter.ViewHolder> {

    /**
     * Starts empty, but updateData or the list constructor can set it to null, which the accessors
     * below allow for.
     */
    private List<MenuFuncInfo> data = new ArrayList<>();
    private Context mContext;
    private OnMenuItemClickListener listener;

    public HomeMenuAdapter(Context c) {
        mContext = c;
    }

    public HomeMenuAdapter(Context c, ArrayList<MenuFuncInfo> list) {
        mContext = c;
        // The caller's list is kept by reference, so later edits to it reach the screen only after
        // a notify call such as updateData.
        data = list;
    }

    public void updateData(List<MenuFuncInfo> data) {
        this.data = data;
        // No diff is computed, so every row is rebound; passing null makes getItemCount return 0
        // and empties the view.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_menu_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final MenuFuncInfo bean = getItem(position);
        // Returns early when the position is outside the list, which leaves the recycled row
        // showing whatever it was last bound to.
        if (bean == null || holder == null) {
            return;
        }
        holder.imgName.setText(bean.getName());
        holder.img.setImageResource(bean.getIcon());
        // A non-null tip is shown even when it is an empty string; only null hides the label.
        if (bean.getTips() != null) {
            holder.tvTip.setText(bean.getTips());
            holder.tvTip.setVisibility(View.VISIBLE);
        } else {
            holder.tvTip.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The position is the one captured at bind time, so if items move without a rebind
                // the listener receives the old index.
                if (listener != null) {
                    listener.onItemClick(bean, position);
                }
                // Reports the click to the Sensors Data analytics SDK whether or not a listener is
                // set.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public MenuFuncInfo getItem(int position) {
        if (data == null) {
            return null;
        }
        if (position >= 0 && position < data.size()) {
            return data.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView img;
        private TextView imgName;
        private TextView tvTip;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            imgName = itemView.findViewById(R.id.name);
            tvTip = itemView.findViewById(R.id.tv_tip);
        }
    }

    public OnMenuItemClickListener getListener() {
        return listener;
    }

    public void setListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnMenuItemClickListener {
        void onItemClick(MenuFuncInfo bean, int position);
    }
}
