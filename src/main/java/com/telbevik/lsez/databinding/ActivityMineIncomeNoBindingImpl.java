/*
 * Connects the inflated income layout to its abstract binding with a three-slot view array and one
 * dirty flag. The public constructor has mapBindings fill the array through sViewsWithIds, and the
 * private constructor casts the entries to the parent's view types. The private constructor ends
 * with invalidateAll, which marks the binding dirty and requests a rebind. executeBindings only
 * resets the flag, since there is nothing to bind.
 */
package com.telbevik.lsez.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.widget.CommonTitleView;

public class ActivityMineIncomeNoBindingImpl extends ActivityMineIncomeNoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        // The toolbar takes slot 1 and the button slot 2; slot 0 is reserved for the root
        // LinearLayout.
        sViewsWithIds.put(R.id.tvSave, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityMineIncomeNoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 counts the root plus the two mapped ids and must grow with the map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityMineIncomeNoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero local-field count means no observable data is watched, so onFieldChange never
        // has a case to handle.
        super(bindingComponent, root, 0
            , (CommonTitleView) bindings[1]
            , (Button) bindings[2]
            );
        // After the root is captured its tag is cleared, and setRootTag ties this binding to the
        // root for later lookups.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Placed last so the dirty flag and rebind request apply to a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work until executeBindings clears the flags to zero.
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
            // The swap happens inside the lock so an invalidateAll on another thread cannot be
            // lost between read and reset.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
