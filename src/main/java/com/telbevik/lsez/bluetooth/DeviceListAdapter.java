/*
 * Backs a RecyclerView with one list of Bluetooth devices. setData replaces the list and redraws
 * every row, while addDevice appends one device unless its address is already listed and notifies
 * only the new row. Each row is a data-binding item that receives its device and the shared click
 * listener when it binds.
 */
package com.telbevik.lsez.bluetooth;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telbevik.lsez.databinding.ItemDeviceListBinding;
import com.telbevik.lsez.mine.bean.BluetoothDeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Bluetooth devices to pick a printer from: bonded ones first, then the ones a search finds.
 */
public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.ViewHolder> {

    private final List<BluetoothDeviceBean> mData = new ArrayList<>();
    /**
     * Rows get this listener when they bind, so setting it later reaches only rows bound after
     * that.
     */
    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setData(List<BluetoothDeviceBean> data) {
        // The caller's items are copied into mData, so changes to that list afterwards do not
        // reach the adapter; null data leaves the list empty.
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Adds a device unless one with the same address is listed.
     */
    public void addDevice(BluetoothDeviceBean device) {
        for (BluetoothDeviceBean item : mData) {
            // Addresses are compared ignoring case. Listed rows without an address never match,
            // and a device with a null address is always added.
            if (item.getMac() != null && item.getMac().equalsIgnoreCase(device.getMac())) {
                return;
            }
        }
        mData.add(device);
        // The new device is always the last row, so only that position is notified.
        notifyItemInserted(mData.size() - 1);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemDeviceListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.setItem(mData.get(position));
        holder.binding.setListener(mListener);
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemDeviceListBinding binding;

        ViewHolder(@NonNull ItemDeviceListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BluetoothDeviceBean device);
    }
}
