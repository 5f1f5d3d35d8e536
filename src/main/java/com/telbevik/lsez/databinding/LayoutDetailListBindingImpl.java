/*
 * Concrete binding that locates the name and amount TextViews of a detail row once and passes them
 * to its base class. mapBindings uses the slot table to put the root in slot 0, the view with
 * R.id.name in slot 1 and the view with R.id.money in slot 2. A dirty-flag long, guarded by this
 * object's lock, signals a pending pass. The pass itself only clears the flag, since no value is
 * bound from data.
 */
package com.telbevik.lsez.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbevik.lsez.R;

/**
 * No variables; PayDetailItem sets both texts itself, so this only maps the views.
 */
public class LayoutDetailListBindingImpl extends LayoutDetailListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root; each id below has its own slot, 3 in all.
        sViewsWithIds.put(R.id.name, 1);
        sViewsWithIds.put(R.id.money, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public LayoutDetailListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 3 is one more than the largest slot, 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutDetailListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base order is money then name, so slot 2 (R.id.money) is passed first and slot 1
        // (R.id.name) second. Swapping them would put the amount in the name field.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The plain tag on the root is only needed while mapping, so it is cleared once the views
        // are found.
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Sets the flag and asks for a pass. Until the pass runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // No variables, so there is nothing to write to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
