/*
 * Binds a BluetoothDeviceBean to one device row and routes row clicks to the listener. setItem and
 * setListener each store their value, set their own dirty bit and request a rebind.
 * executeBindings takes and clears the flags. When the item bit or the full bit is set, it
 * refreshes the texts and the state color, and it installs the click callback only on a full
 * invalidate. A click goes through mCallback1 into _internalCallbackOnClick, which passes the
 * current item to the current listener.
 */
package com.telbevik.lsez.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.telbevik.lsez.R;
import com.telbevik.lsez.bluetooth.DeviceListAdapter;
import com.telbevik.lsez.generated.callback.OnClickListener;
import com.telbevik.lsez.mine.bean.BluetoothDeviceBean;

/**
 * Dirty bits: 0x1 item, 0x2 listener, 0x4 full invalidate.
 */
public class ItemDeviceListBindingImpl extends ItemDeviceListBinding implements com.telbevik.lsez.generated.callback.OnClickListener.Listener {

    /**
     * The row includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no id lookups; every needed view is reached through its numbered binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemDeviceListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: root at 0, tagged views 1-3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemDeviceListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 1 and 3 go to address, name and state, because the parameters follow the field
        // names, not the layout's tag order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDeviceMac.setTag(null);
        this.tvDeviceName.setTag(null);
        this.tvDeviceState.setTag(null);
        // Keeps this binding on the root so it can be found from that view later.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Sets the full bit 0x4, so the first pass installs the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites any earlier bits. 0x4 alone still refreshes the texts, because the pass
            // masks with 0x5.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than item and listener fall through to false.
        if (com.telbevik.lsez.BR.item == variableId) {
            // A value of the wrong type throws ClassCastException.
            setItem((com.telbevik.lsez.mine.bean.BluetoothDeviceBean) variable);
        }
        else if (com.telbevik.lsez.BR.listener == variableId) {
            setListener((com.telbevik.lsez.bluetooth.DeviceListAdapter.OnItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable BluetoothDeviceBean Item) {
        // Written outside the lock; only the flag update is guarded.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.telbevik.lsez.BR.item);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable DeviceListAdapter.OnItemClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 triggers no view work in executeBindings, since the click path reads
            // mListener directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.telbevik.lsez.BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local observable fields, there is nothing to handle.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock means any bits set afterwards lead to
            // another pass.
            mDirtyFlags = 0;
        }
        // Read once, so the texts and the color in this pass come from the same item.
        com.telbevik.lsez.mine.bean.BluetoothDeviceBean item = mItem;
        java.lang.String itemName = null;
        java.lang.String itemNameText = null;
        java.lang.String itemMac = null;
        java.lang.String itemConnState = null;
        int itemConnectedColor = 0;

        // item change or full invalidate
        if ((dirtyFlags & 0x5L) != 0) {
            // Stays false for a null item, so the state text then gets the text_color_999999
            // color.
            boolean itemConnected = false;

                if (item != null) {
                    itemName = item.getName();
                    itemMac = item.getMac();
                    itemConnState = item.getConnState();
                    itemConnected = item.isConnected();
                }
                // name ?? "unknown device"
                itemNameText = itemName != null ? itemName : "\u672a\u77e5\u8bbe\u5907";
                // A connected device gets text_color_1CA7F7; all others get text_color_999999. For
                // example, an item whose isConnected() is false takes the else branch.
                if(itemConnected) {
                    // getColorFromResource reads the color from the resources of the view's
                    // context.
                    itemConnectedColor = getColorFromResource(tvDeviceState, R.color.text_color_1CA7F7);
                }
                else {
                    itemConnectedColor = getColorFromResource(tvDeviceState, R.color.text_color_999999);
                }
        }
        // This is the same mask: item change (0x1) or full invalidate (0x4). setListener alone
        // (0x2) gives 0x2 & 0x5 = 0 and skips it.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.tvDeviceMac, itemMac);
            TextViewBindingAdapter.setText(this.tvDeviceName, itemNameText);
            TextViewBindingAdapter.setText(this.tvDeviceState, itemConnState);
            this.tvDeviceState.setTextColor(itemConnectedColor);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on a full invalidate. The same callback object stays installed and reads
            // the listener and item when clicked.
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    /**
     * sourceId is ignored, since mCallback1, created with id 1, is the only callback.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.telbevik.lsez.bluetooth.DeviceListAdapter.OnItemClickListener listener = mListener;
        com.telbevik.lsez.mine.bean.BluetoothDeviceBean item = mItem;
        // Without a listener the click is ignored; the item may be null and is passed on as it is.
        if (listener != null) {
            listener.onItemClick(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
