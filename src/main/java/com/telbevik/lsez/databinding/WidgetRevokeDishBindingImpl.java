/*
 * Fills the abstract widget_revoke_dish binding with its views and keeps rebind bookkeeping for a
 * layout that has no variables. The public constructor has ViewDataBinding.mapBindings walk the
 * inflated tree into a three-slot array guided by sViewsWithIds. The private constructor casts
 * slots 1 and 2 into the parent's fields and keeps slot 0 as the root LinearLayout. mDirtyFlags is
 * the only state: invalidateAll sets it, hasPendingBindings tests it and executeBindings clears
 * it, each under the object's lock. Nothing is ever written into the views.
 */
package com.telbevik.lsez.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.telbevik.lsez.R;

/**
 * Variable-less binding of widget_revoke_dish: root LinearLayout at slot 0, count widget 1, reason 2.
 */
public class WidgetRevokeDishBindingImpl extends WidgetRevokeDishBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps a view id to its slot in the bindings array; each number must match the index the
        // private constructor casts, or the wrong view lands in a field.
        sViewsWithIds.put(R.id.cart_num_operate, 1);
        sViewsWithIds.put(R.id.revoke_reason, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public WidgetRevokeDishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root at 0 and the views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WidgetRevokeDishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.telbevik.lsez.common.widget.CartNumOperateWidget) bindings[1]
            , (android.widget.EditText) bindings[2]
            );
        // Slot 0 is the layout root, which mapBindings places there without needing an id.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding, so looking up the binding from the root view finds this
        // object.
        setRootTag(root);
        // Starts with a pending pass, so hasPendingBindings reports true until executeBindings has
        // run once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because the only reason to be dirty here is a full
                // invalidation.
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
        // The layout has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and resetting happen together under the lock, so an invalidateAll on another
            // thread cannot slip in between them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
