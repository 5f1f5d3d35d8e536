/*
 * Binds the income layout to its abstract parent: it collects six views by id plus the root,
 * passes them up and tracks a single dirty flag. The public constructor fills a seven-slot array
 * from sViewsWithIds, and the private one unpacks it in the parent's parameter order. The private
 * constructor ends with invalidateAll, which marks the binding dirty and requests a rebind.
 * executeBindings just clears that flag, as nothing is bound.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.widget.CommonTitleView;

public class ActivityMineIncomeBindingImpl extends ActivityMineIncomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow the order the ids are listed, 1 to 6; slot 0 belongs to the root
        // LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.bal_freeze, 2);
        sViewsWithIds.put(R.id.bal_prepay, 3);
        sViewsWithIds.put(R.id.tvSave, 4);
        sViewsWithIds.put(R.id.rlyUpdate, 5);
        sViewsWithIds.put(R.id.rlyDetail, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityMineIncomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root plus the six mapped ids; adding an id without raising it leaves the array
        // too small.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMineIncomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot order: bal_freeze sits in
        // slot 2 yet goes first as balFreeze, while the toolbar in slot 1 goes fifth. The zero
        // means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[5]
            , (CommonTitleView) bindings[1]
            , (Button) bindings[4]
            );
        // The root's tag is needed only while mapping, so it is cleared; setRootTag then records
        // this binding on the root view.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned so the first requested pass sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, replacing the all-ones start value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has reset the flags.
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
            // Taking and clearing the flags under one lock keeps an invalidation that races with
            // this pass from being lost.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
