/*
 * Builds the income detail binding from an inflated view tree. mapBindings returns a two-slot
 * array: the root LinearLayout in slot 0 and the title view in slot 1. The private constructor
 * stores both, clears the root's tag, registers the binding on the root and marks it dirty. With
 * no variables, executeBindings takes and resets the dirty flag without writing anything.
 */
package com.telbevik.lsez.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.widget.CommonTitleView;

/**
 * Concrete binding for activity_income_detail; no variables, so executeBindings has nothing to write.
 */
public class ActivityIncomeDetailBindingImpl extends ActivityIncomeDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the toolbar gets a slot besides the root, so the array passed to mapBindings has 2
        // entries.
        sViewsWithIds.put(R.id.toolbar, 1);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityIncomeDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, slots 1 to 1 the views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityIncomeDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single argument fills the parent's toolbar field.
        super(bindingComponent, root, 0
            , (CommonTitleView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 and requests a rebind, so hasPendingBindings is true until
        // executeBindings runs.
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
        // The layout declares no variables.
        boolean variableSet = true;
        // This returns true for any id, so a caller sees every variable as accepted even though
        // none is stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The empty switch sends every local field id on to return false, meaning no change ever
        // triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copied value is read and reset under the lock but not otherwise used, because no
            // view depends on it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
