/*
 * Shows stores in a RecyclerView with one checkbox per row and keeps a single selected position,
 * which is -1 for none. The selection starts at row 0 when the list has exactly one store, and
 * setData can also restore it from the store saved in UserModelManager. A row tap sets the
 * position, notifies the listener and rebinds every row so that only one box stays checked.
 * Callers read the result through getSelectPos or getSelectStoreBean.
 */
package com.telbevik.lsez.login.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.login.Bean.StoreItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择门店的adapter
 */
public class SelectStoreAdapter extends RecyclerView.Adapter<SelectStoreAdapter.ViewHolder> {

    private Context context;
    /**
     * Holds the very list passed to the constructor, not a copy. An empty list is kept instead
     * when null is passed.
     */
    private List<StoreItemBean> data = new ArrayList<>();
    /**
     * Index of the selected row, or -1 when no row is selected.
     */
    private int selectPos = -1;
    private SelectStoreAdapter.onItemClickListener onItemClickListener;

    public SelectStoreAdapter(Context context, List<StoreItemBean> data) {
        this.context = context;
        if (data != null) {
            this.data = data;
        }
        if (this.data != null && this.data.size() == 1) {
            selectPos = 0;
        } else {
            selectPos = -1;
        }
    }

    public void setData(List<StoreItemBean> storeList) {
        // The copy is skipped when the same list object is passed, because clearing it first would
        // also empty the source.
        if (storeList != data) {
            data.clear();
            data.addAll(storeList);
        }
        // The selection is reset here, before a saved store id may override it.
        if (data != null && data.size() == 1) {
            selectPos = 0;
        } else {
            selectPos = -1;
        }
        setDefaultSelect();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_select_store_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int pos) {
        if (data == null) {
            return;
        }
        if (pos < 0 || pos >= data.size()) {
            return;
        }
        StoreItemBean storeItemBean = getItem(pos);
        if (storeItemBean == null) {
            return;
        }
        holder.storeName.setText(storeItemBean.getStore_name());
        holder.storeAddress.setText(storeItemBean.getAddress());
        // A store with is_registered_mjt equal to 1 shows its role name on an enabled label. Any
        // other value shows the not_opened text on a disabled label.
        if (storeItemBean.getIs_registered_mjt() == 1) {
            holder.tvRole.setText(storeItemBean.getRole_name());
            holder.tvRole.setEnabled(true);
        } else {
            holder.tvRole.setText(context.getString(R.string.not_opened));
            holder.tvRole.setEnabled(false);
        }
        if (selectPos == pos) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        // pos is captured when the row is bound. The full refresh after the listener runs unchecks
        // the row that was selected before.
        holder.itemView.setOnClickListener(v -> {
            selectPos = pos;
            if (onItemClickListener != null) {
                onItemClickListener.onClick(pos);
            }
            notifyDataSetChanged();


        });
    }

    /**
     * 获取选中的门店信息
     */
    public StoreItemBean getSelectStoreBean() {
        // Returns null when selectPos is -1 or outside the list, because getItem checks the range.
        return getItem(selectPos);
    }

    /**
     * 获取选中的位置，未选中时为-1
     */
    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    public StoreItemBean getItem(int position) {
        // The range check also covers -1, which is how "no selection" reaches callers as null.
        if (position < 0 || position >= data.size()) {
            return null;
        }
        if (data == null) {
            return null;
        }
        return data.get(position);
    }

    /**
     * 通过之前在userModel中保存的选中信息，来指定默认选中
     */
    private void setDefaultSelect() {
        if (data.size() == 0) {
            return;
        }
        // The saved id is compared as a string with each store id, and the loop does not stop at a
        // match, so the last matching row wins. For example, ids 5, 7 and 9 with saved id "7" give
        // selectPos 1. With no match, selectPos keeps the value setData gave it.
        String storeId = UserModelManager.getInstance().getStoreInfo().getStore_id();
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(String.valueOf(data.get(i).getStore_id()), storeId)) {
                selectPos = i;
            }
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox;
        private TextView storeName;
        private TextView tvRole;
        private TextView storeAddress;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkbox);
            storeName = itemView.findViewById(R.id.store_name);
            storeAddress = itemView.findViewById(R.id.store_address);
            tvRole = itemView.findViewById(R.id.store_role);
        }
    }

    public SelectStoreAdapter.onItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(SelectStoreAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Called with the tapped row's position after selectPos has already been updated.
     */
    public interface onItemClickListener {
        void onClick(int position);
    }

}
