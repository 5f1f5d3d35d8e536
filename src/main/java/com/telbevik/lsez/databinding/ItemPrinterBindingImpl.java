/*
 * Binds one Printer and one PrinterListAdapter.OnItemClickListener to the item_printer row. The
 * setters store the value, OR a bit into mDirtyFlags (0x1 listener, 0x2 printer, 0x4 full
 * invalidation) and request a rebind. executeBindings then takes and clears those bits under the
 * lock: it writes name, address, connection state, its colour and the switch label when 0x2 or 0x4
 * is set, and attaches the three click callbacks only when 0x4 is set. Clicks on tvSwitch, tvEdit
 * and tvDelete return through _internalCallbackOnClick with ids 1, 2 and 3, which read mListener
 * and mPrinter at click time.
 */
package com.telbevik.lsez.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.db.table.Printer;
import com.telbevik.lsez.generated.callback.OnClickListener;
import com.telbevik.lsez.mine.adapter.PrinterListAdapter;

public class ItemPrinterBindingImpl extends ItemPrinterBinding implements com.telbevik.lsez.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only divider is looked up by id, into slot 7; slots 1 to 6 hold the views with bound
     * expressions, which mapBindings fills without this table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.divider, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Each callback is an OnClickListener built with this binding and a fixed id, which it passes
     * to _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ItemPrinterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root in 0, bound views in 1 to 6, and divider in 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemPrinterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the base constructor. For example, slot 3 is tvConnectState and slot
        // 4 is tvSwitch.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // The root ConstraintLayout sits in slot 0.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags that marked these six bound views in the layout, so later tag lookups do
        // not find them.
        this.tvConnectState.setTag(null);
        this.tvDelete.setTag(null);
        this.tvEdit.setTag(null);
        this.tvLabelPrinterName.setTag(null);
        this.tvPrinterAddress.setTag(null);
        this.tvSwitch.setTag(null);
        // Registers this binding on its root view so it can be found from that view again.
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        // The ids here must match the cases in _internalCallbackOnClick: 1 is connect, 2 is modify
        // and 3 is delete.
        mCallback1 = new OnClickListener(this, 1);
        mCallback3 = new OnClickListener(this, 3);
        // Runs after the callbacks exist, because the first pass attaches them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 stands for "everything", which makes executeBindings refresh the text (mask 0x6)
            // and attach the listeners (mask 0x4). It also overwrites the all-ones initial value.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 5 and 3 are the same ids passed to notifyPropertyChanged by setListener and
        // setPrinter. Any other id returns false, and nothing is stored for it.
        if (5 == variableId) {
            setListener((com.telbevik.lsez.mine.adapter.PrinterListAdapter.OnItemClickListener) variable);
        }
        else if (3 == variableId) {
            setPrinter((com.telbevik.lsez.common.db.table.Printer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable PrinterListAdapter.OnItemClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Sets only 0x1. That bit matches neither the 0x6 nor the 0x4 mask, so no view is
            // rewritten; a new listener still takes effect because clicks read mListener when they
            // happen.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 5 before the rebind is scheduled.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setPrinter(@Nullable Printer Printer) {
        this.mPrinter = Printer;
        synchronized(this) {
            // Sets 0x2, so the next pass rewrites all five text and colour values but does not
            // reattach the click listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // After this block, later setter calls set fresh bits for another pass and cannot be
            // lost by this one.
            mDirtyFlags = 0;
        }
        com.telbevik.lsez.mine.adapter.PrinterListAdapter.OnItemClickListener listener = mListener;
        com.telbevik.lsez.common.db.table.Printer printer = mPrinter;
        // These defaults apply only when neither 0x2 nor 0x4 is set, and in that case the write
        // blocks below are skipped too.
        java.lang.String printerAddressText = null;
        boolean printerSignNull = false;
        java.lang.String printerConnState = null;
        java.lang.String printerSign = null;
        java.lang.String printerName = null;
        boolean printerConnStateNull = false;
        java.lang.String printerSwitchText = null;
        int printerConnectedColor = 0;
        java.lang.String printerConnStateText = null;

        // 0x6 is the printer bit (0x2) or full invalidation (0x4); a listener-only change skips
        // all value work.
        if ((dirtyFlags & 0x6L) != 0) {
            boolean printerConnected = false;
            boolean printerConnectedForColor = false;

                // With a null printer, state, sign and name stay null and connected stays false.
                // The row then shows R.string.empty for state and address, a null name, the
                // not-connected switch label and the text_color_333333 colour.
                if (printer != null) {
                    printerConnState = printer.getConnState();
                    printerConnected = printer.isConnected();
                    printerConnectedForColor = printer.isConnected();
                    printerSign = printer.getSign();
                    printerName = printer.getName();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(printerConnected) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(printerConnectedForColor) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // The null check on the state is recorded here so the fallback text can be chosen
                // in the next block.
                printerConnStateNull = printerConnState == null;
                // switch label: "disconnect" while connected, "connect" otherwise
                printerSwitchText = printerConnected ? "\u65ad\u5f00" : "\u8fde\u63a5";
                // getColorFromResource resolves the colour through tvConnectState's resources, so
                // the result depends on that view's context.
                if(printerConnectedForColor) {
                    printerConnectedColor = getColorFromResource(tvConnectState, R.color.text_color_1CA7F7);
                }
                else {
                    printerConnectedColor = getColorFromResource(tvConnectState, R.color.text_color_333333);
                }
                // A null sign falls back to R.string.empty for the address below.
                printerSignNull = printerSign == null;
            if((dirtyFlags & 0x6L) != 0) {
                if(printerConnStateNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(printerSignNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // Chooses displayed strings, replacing a null state or sign with the R.string.empty
        // resource read from the matching view's resources.
        if ((dirtyFlags & 0x6L) != 0) {
                if(printerConnStateNull) {
                    printerConnStateText = tvConnectState.getResources().getString(R.string.empty);
                }
                else {
                    printerConnStateText = printerConnState;
                }
                if(printerSignNull) {
                    printerAddressText = tvPrinterAddress.getResources().getString(R.string.empty);
                }
                else {
                    printerAddressText = printerSign;
                }
        }
        // Applies the computed values; TextViewBindingAdapter.setText is used for the four text
        // fields and setTextColor for the state colour.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.tvConnectState, printerConnStateText);
            this.tvConnectState.setTextColor(printerConnectedColor);
            TextViewBindingAdapter.setText(this.tvLabelPrinterName, printerName);
            TextViewBindingAdapter.setText(this.tvPrinterAddress, printerAddressText);
            TextViewBindingAdapter.setText(this.tvSwitch, printerSwitchText);
        }
        // Listeners are attached only on a full invalidation, such as the constructor's first
        // pass, because the callback objects never change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.tvDelete.setOnClickListener(mCallback3);
            this.tvEdit.setOnClickListener(mCallback2);
            this.tvSwitch.setOnClickListener(mCallback1);
        }
    }
    /**
     * Receives the id given to each OnClickListener: 1 from tvSwitch, 2 from tvEdit, 3 from
     * tvDelete.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.telbevik.lsez.mine.adapter.PrinterListAdapter.OnItemClickListener listener = mListener;
        // The printer is passed on as is and may be null; only the listener is checked.
        com.telbevik.lsez.common.db.table.Printer printer = mPrinter;
        // Without a listener a click does nothing, so clicks before setListener are dropped.
        if (!(listener != null
)) return;
        // Any id other than 1, 2 or 3 matches no case and is ignored.
        switch(sourceId) {
            case 1: {
                listener.onConnect(printer);
                break;
            }
            case 2: {
                listener.onModify(printer);
                break;
            }
            case 3: {
                listener.onDelete(printer);
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
