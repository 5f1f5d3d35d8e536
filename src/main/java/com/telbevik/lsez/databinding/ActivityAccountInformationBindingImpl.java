/*
 * Concrete binding for the account information layout. It looks up each view with an id once,
 * passes them to the parent constructor, and keeps one dirty-flag word that says whether a binding
 * pass is due. No variables or observable fields are declared, so a binding pass only clears the
 * flags and writes nothing to the views.
 */
package com.telbevik.lsez.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.telbevik.lsez.R;

public class ActivityAccountInformationBindingImpl extends ActivityAccountInformationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 holds the
        // root, so the ids start at 1, and nine ids give the array size 10 used below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tvLabelStoreId, 2);
        sViewsWithIds.put(R.id.tvStoreId, 3);
        sViewsWithIds.put(R.id.tvLabelEmpNo, 4);
        sViewsWithIds.put(R.id.tvEmpNo, 5);
        sViewsWithIds.put(R.id.tvLabelLoginAccount, 6);
        sViewsWithIds.put(R.id.tvLoginAccount, 7);
        sViewsWithIds.put(R.id.tvChangeStore, 8);
        sViewsWithIds.put(R.id.tvLogOut, 9);
    }
    /**
     * Starts with every bit set, so the binding reports pending work until invalidateAll replaces
     * it with the single bit 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAccountInformationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once, before any field is assigned, and returns the
        // views by slot. For example, the view with id tvChangeStore lands in slot 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityAccountInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.telbevik.lsez.common.widget.CommonTitleView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's tag once mapping is done; setRootTag then records this binding on
        // the root so later lookups for that view return this object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes last so every field is set before requestRebind can lead to executeBindings.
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
        // No field is observed, so the switch has no cases, and returning false requests no
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under the same lock as invalidateAll means a
            // concurrent invalidation is either seen here or left set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
