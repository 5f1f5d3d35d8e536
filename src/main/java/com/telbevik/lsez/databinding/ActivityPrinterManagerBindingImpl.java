/*
 * Concrete binding for activity_printer_manager, which tracks only the root ScrollView. The
 * constructor asks mapBindings for one slot, keeps the root from it, records the binding on the
 * root and marks everything dirty. With no variables or observed fields, a binding pass only
 * resets mDirtyFlags, which hasPendingBindings reads.
 */
package com.telbevik.lsez.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

public class ActivityPrinterManagerBindingImpl extends ActivityPrinterManagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ScrollView mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityPrinterManagerBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // One slot is enough because sViewsWithIds is null, so no views besides the root in slot 0
        // are collected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ActivityPrinterManagerBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the root's tag once mapping is done.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Uses the same monitor as executeBindings, which resets the flag to 0.
            this.mDirtyFlags = 1L;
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist here, and the arguments are not stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
}
