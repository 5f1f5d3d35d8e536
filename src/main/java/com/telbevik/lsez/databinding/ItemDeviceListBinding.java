/*
 * Describes one row of a Bluetooth device list: three TextViews for address, name and connection
 * state. It also holds two bindable variables, the BluetoothDeviceBean shown and the click
 * listener. Callers obtain the binding through the inflate or bind factories, then call setItem
 * and setListener, and the subclass stores each value and schedules a rebind. The getters return
 * the stored fields directly, so each reports null until its setter has run.
 */
package com.telbevik.lsez.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.bluetooth.DeviceListAdapter;
import com.telbevik.lsez.mine.bean.BluetoothDeviceBean;

/**
 * Binding for item_device_list, with two bindable variables: the Bluetooth device shown and the
 * click listener.
 */
public abstract class ItemDeviceListBinding extends ViewDataBinding {
    /**
     * Shows the device address from the item.
     */
    @NonNull
    public final TextView tvDeviceMac;
    /**
     * Shows the item's name, or the fallback text when the item has no name.
     */
    @NonNull
    public final TextView tvDeviceName;
    /**
     * Shows the connection state; its text color also follows the connected flag.
     */
    @NonNull
    public final TextView tvDeviceState;
    /**
     * Null is allowed; the row then shows an empty address and state, and the fallback name.
     */
    @Bindable
    protected BluetoothDeviceBean mItem;
    /**
     * Read at click time, not at bind time, so a new listener takes effect without a rebind.
     */
    @Bindable
    protected DeviceListAdapter.OnItemClickListener mListener;

    /**
     * The view parameters come in alphabetical order (address, name, state). The subclass's array
     * indexes must follow this order, not the slot order.
     */
    protected ItemDeviceListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView tvDeviceMac, TextView tvDeviceName, TextView tvDeviceState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDeviceMac = tvDeviceMac;
        this.tvDeviceName = tvDeviceName;
        this.tvDeviceState = tvDeviceState;
    }
    /**
     * Implemented in the subclass, so storing the item also marks it dirty.
     */
    public abstract void setItem(@Nullable BluetoothDeviceBean item);
    @Nullable
    public BluetoothDeviceBean getItem() {
        return mItem;
    }
    /**
     * The subclass stores the listener and sets its own dirty bit.
     */
    public abstract void setListener(@Nullable DeviceListAdapter.OnItemClickListener listener);
    @Nullable
    public DeviceListAdapter.OnItemClickListener getListener() {
        return mListener;
    }
    @NonNull
    public static ItemDeviceListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDeviceListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (ItemDeviceListBinding)DataBindingUtil.inflate(inflater, R.layout.item_device_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDeviceListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // No parent container is given, so no container layout parameters are applied.
        return (ItemDeviceListBinding)DataBindingUtil.inflate(inflater, R.layout.item_device_list, null, false, bindingComponent);
    }
    public static ItemDeviceListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemDeviceListBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of item_device_list for the cast to succeed.
        return (ItemDeviceListBinding)bind(bindingComponent, view, R.layout.item_device_list);
    }
}
