/*
 * Wires the inflated dish format layout to its abstract binding: it finds the toolbar and list by
 * id, passes them up and keeps one dirty flag. The public constructor collects the views into a
 * three-slot array through sViewsWithIds, and the private one unpacks that array. The private
 * constructor ends with invalidateAll, which marks the binding dirty and requests a rebind.
 * executeBindings then only clears the flag, since no variables or expressions are bound.
 */
package com.telbevik.lsez.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.widget.CommonTitleView;

public class ActivityManageDishFormatBindingImpl extends ActivityManageDishFormatBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view id its slot in the bindings array; slot 0 is kept for the root
        // ConstraintLayout, so the toolbar takes 1 and the list 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.dish_format_list_view, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityManageDishFormatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 sizes the array: the root plus the two ids mapped above, so any new id must raise
        // it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityManageDishFormatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are watched, which is why onFieldChange
        // has no cases.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (CommonTitleView) bindings[1]
            );
        // Slot 0 is the root view itself; its layout tag is cleared once mapping is done, and
        // setRootTag then records this binding on the root so later lookups of that view return
        // it.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so the flag starts from a known value and a first pass is scheduled only
        // after every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there is a single flag; this replaces the all-ones
                // starting value.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the same lock as invalidateAll means a concurrent
            // invalidation is either taken now or left set for the next pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
