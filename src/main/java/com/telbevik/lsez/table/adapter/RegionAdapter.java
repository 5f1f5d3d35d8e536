/*
 * Shows a list of regions in a RecyclerView, one row per region with its name and an edit button.
 * updateData swaps in a copy of the region list and refreshes the rows, and onBindViewHolder fills
 * each row and wires two clicks to the shared OnRegionItemClickListener. The listener is read at
 * click time, so setListener may be called before or after binding. getAreaNameById searches the
 * same held list, so it reflects the last updateData call.
 */
package com.telbevik.lsez.table.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.table.bean.TableInfoBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.ViewHolder> {

    /**
     * Held copy of the regions; it is null after updateData(null), which getItemCount and
     * onBindViewHolder treat as an empty list.
     */
    private List<TableInfoBean.RegionsBean> data;
    private Context mContext;
    private OnRegionItemClickListener listener;

    public RegionAdapter(Context context) {
        data = new ArrayList<>();
        this.mContext = context;
    }

    /**
     * The list passed in is copied, so the caller's list is never changed here. The old copy is
     * cleared before being replaced.
     */
    public void updateData(List<TableInfoBean.RegionsBean> regionsBeans) {
        // A null list, as after an earlier updateData(null), or the same list again is not cleared.
        if (data != null && data != regionsBeans) {
            data.clear();
        }
        // Copying means changes the caller makes to its list later do not show up here until
        // updateData is called again.
        data = regionsBeans == null ? null : new ArrayList<>(regionsBeans);
        this.notifyDataSetChanged();
    }

    public List<TableInfoBean.RegionsBean> getData() {
        // Returns the held copy itself, so changes made through it bypass notifyDataSetChanged.
        return data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_region, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        if (data == null) {
            return;
        }
        // Keeps a stale position outside the held list from throwing in data.get.
        if (i < 0 || i >= data.size()) {
            return;
        }
        if (viewHolder == null) {
            return;
        }
        final TableInfoBean.RegionsBean bean = data.get(i);
        if (bean != null) {
            viewHolder.nameText.setText(bean.getName());
            // Listeners are set again on every bind because row views are recycled; each new
            // listener captures this row's bean, so a click reports the region now shown rather
            // than one bound earlier.
            viewHolder.modBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemModClick(view, bean);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(view, bean);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    /**
     * Looks up the name text and edit button once per inflated row so binding does not search the
     * view tree each time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private TextView nameText;
        private ImageView modBtn;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameText = itemView.findViewById(R.id.region_name);
            modBtn = itemView.findViewById(R.id.mod_btn);
        }
    }


    /**
     * Linear search for the first region whose id equals aLong, returning its name; if the list is
     * null or empty, or nothing matches, the default from the first line is returned.
     */
    public String getAreaNameById(long aLong) {
        String string = "";
        if (null != data && data.size() > 0) {
            for (TableInfoBean.RegionsBean bean : data) {
                if (aLong == bean.getId()) {
                    string = bean.getName();
                    break;
                }
            }
        }
        return string;
    }


    public OnRegionItemClickListener getListener() {
        return listener;
    }

    public void setListener(OnRegionItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * onItemModClick fires from the edit button and onItemClick from the rest of the row; both get
     * the clicked view and the bound region.
     */
    public interface OnRegionItemClickListener {
        void onItemModClick(View view, TableInfoBean.RegionsBean bean);

        void onItemClick(View view, TableInfoBean.RegionsBean bean);
    }

}
