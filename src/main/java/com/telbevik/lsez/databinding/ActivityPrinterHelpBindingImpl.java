/*
 * Concrete binding for activity_printer_help. The public constructor has mapBindings walk the root
 * view once and fill a 13-slot array with the root and the twelve views listed in sViewsWithIds.
 * The private constructor then casts those slots into the parent's fields. The layout has no
 * variables or expressions, so mDirtyFlags is the only state: invalidateAll sets it and asks for a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether it is non-zero.
 */
package com.telbevik.lsez.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.widget.CommonTitleView;

public class ActivityPrinterHelpBindingImpl extends ActivityPrinterHelpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the ids
     * use 1 through 12 and the array size passed to mapBindings must be 13.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ScrollView mboundView0;
    /**
     * Starts non-zero, so a fresh binding reports pending work before its first pass.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tvPrinterBleHelpContent4, 2);
        sViewsWithIds.put(R.id.tvPrinterBleHelpContent3, 3);
        sViewsWithIds.put(R.id.tvPrinterBleHelpContent2, 4);
        sViewsWithIds.put(R.id.tvPrinterBleHelpContent1, 5);
        sViewsWithIds.put(R.id.tvPrinterBleHelp, 6);
        sViewsWithIds.put(R.id.tvPrinterNetHelpContent5, 7);
        sViewsWithIds.put(R.id.tvPrinterNetHelpContent4, 8);
        sViewsWithIds.put(R.id.tvPrinterNetHelpContent3, 9);
        sViewsWithIds.put(R.id.tvPrinterNetHelpContent2, 10);
        sViewsWithIds.put(R.id.tvPrinterNetHelpContent1, 11);
        sViewsWithIds.put(R.id.tvPrinterNetHelp, 12);
    }

    public ActivityPrinterHelpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // All views are found before the private constructor runs, because the super constructor
        // needs them as arguments.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityPrinterHelpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots read here must match sViewsWithIds. For example, tvPrinterBleHelp is put at
        // slot 6 above and read from bindings[6] here, so a mismatch would give a field the wrong
        // view or throw ClassCastException.
        super(bindingComponent, root, 0, (CommonTitleView) bindings[1], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[12], (TextView) bindings[11], (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[7]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the root view's tag once the views have been mapped.
        this.mboundView0.setTag((Object) null);
        // Records this binding on the root view so the library can find it from that view later.
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A single bit stands for everything being dirty. The lock keeps this write ordered
            // with the reads in hasPendingBindings and executeBindings.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change notification never leads to a rebind.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock means an invalidateAll from another thread after this point sets
        // the flag again instead of being lost.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
}
