/*
 * Builds the settings binding from an inflated root view. Eight ids are mapped to slots 1 to 8,
 * mapBindings fills a 9-slot array, and the private constructor casts the slots into the
 * superclass fields. The root LinearLayout is kept privately. With no variables or observed
 * fields, the dirty-flag methods only track whether a rebind has been requested.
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
import android.widget.Switch;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.widget.CommonTitleView;

public class ActivityConfigSettingBindingImpl extends ActivityConfigSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is left for the root view, so the eight ids here lead to the array size 9 used below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tip_quick, 2);
        sViewsWithIds.put(R.id.tv_quick_pay_way, 3);
        sViewsWithIds.put(R.id.tip_pay, 4);
        sViewsWithIds.put(R.id.tv_table_pay_way, 5);
        sViewsWithIds.put(R.id.tip_auto, 6);
        sViewsWithIds.put(R.id.switch_auto_receipt, 7);
        sViewsWithIds.put(R.id.btn_save_config, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityConfigSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The views are collected before delegation because the superclass assigns them to final
        // fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityConfigSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[8]
            , (Switch) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (CommonTitleView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the tag that mapBindings used to identify the root.
        this.mboundView0.setTag(null);

        // Links the root to this binding, so a later bind on the same tree returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the single flag and schedules executeBindings through requestRebind.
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
            // Nothing is stored; the method answers true whatever id is given.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, since zero local fields were given to the superclass, so this
        // never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swaps the flags out under the same lock as invalidateAll, so no concurrent
            // invalidation is lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
