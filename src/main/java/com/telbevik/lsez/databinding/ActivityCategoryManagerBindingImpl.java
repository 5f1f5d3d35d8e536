/*
 * Concrete binding for the category manager layout. The public constructor lets mapBindings fill a
 * 6-slot array from the root, using sViewsWithIds to place the toolbar, the list, the empty group
 * and both buttons in slots 1 to 5, and the private constructor casts those slots into the
 * superclass fields. With no variables, the only state is mDirtyFlags: invalidateAll sets it and
 * requests a pass, hasPendingBindings reads it, and executeBindings clears it, all while holding
 * this binding's lock.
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
 * No variables: the binding only maps the views of activity_category_manager by id.
 */
public class ActivityCategoryManagerBindingImpl extends ActivityCategoryManagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root; the views follow in layout order.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.rvCategories, 2);
        sViewsWithIds.put(R.id.groupEmpty, 3);
        sViewsWithIds.put(R.id.tvCreateCategory, 4);
        sViewsWithIds.put(R.id.tvSave, 5);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ActivityCategoryManagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus the views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityCategoryManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes first because groupEmpty is the superclass's first field; if a slot's view
        // does not match its cast type, this throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.support.constraint.Group) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (com.telbevik.lsez.common.widget.CommonTitleView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Cleared before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The flags go from all bits set to 1, so hasPendingBindings is true until the first pass.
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

    /**
     * Every id is accepted and then ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound by expression, so a pass only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
