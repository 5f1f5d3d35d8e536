/*
 * Binds the open-store guide layout, which has no data variables, so nothing is ever written to
 * its views. A static table places the title, five description rows and the confirm button in
 * slots 1 to 7, and the root RelativeLayout in slot 0. The constructor passes those eight views to
 * the parent class.
 */
package com.telbevik.lsez.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.telbevik.lsez.R;

public class ActivityOpenStoreGuideBindingImpl extends ActivityOpenStoreGuideBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot numbers here must match the indexes the private constructor casts. Slot 0 is kept
        // for the root, which is why mapBindings is given a size of 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.des_1, 2);
        sViewsWithIds.put(R.id.des_2, 3);
        sViewsWithIds.put(R.id.des_3, 4);
        sViewsWithIds.put(R.id.des_4, 5);
        sViewsWithIds.put(R.id.des_5, 6);
        sViewsWithIds.put(R.id.confirm_btn, 7);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout rootView;

    public ActivityOpenStoreGuideBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityOpenStoreGuideBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, matching onFieldChange, which reports no change.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[7]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.TextView) bindings[1]
        );
        this.rootView = (android.widget.RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used. Once set, hasPendingBindings returns true until executeBindings
            // clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is reported as handled.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and reset under the lock so that a concurrent invalidateAll is
            // not lost. The copy is not used afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
