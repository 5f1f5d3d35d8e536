/*
 * Concrete binding for the cash pay layout. mapBindings walks the root and fills an 8-slot array,
 * with the root at slot 0 and the seven ids of sViewsWithIds in slots 1 to 7, and the private
 * constructor hands those views to ActivityCashPayBinding. After that only mDirtyFlags changes:
 * invalidateAll sets it and requests a rebind, hasPendingBindings tests it, and executeBindings
 * clears it, each under the lock on this binding.
 */
package com.telbevik.lsez.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.widget.CommonTitleView;

/**
 * The layout declares no variables, so this only maps the views; the root is kept privately.
 */
public class ActivityCashPayBindingImpl extends ActivityCashPayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root; each id below has its own slot, 8 in all.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.cash_text, 2);
        sViewsWithIds.put(R.id.discount_edit, 3);
        sViewsWithIds.put(R.id.remain_label, 4);
        sViewsWithIds.put(R.id.remain_price, 5);
        sViewsWithIds.put(R.id.cancel_btn, 6);
        sViewsWithIds.put(R.id.ok_btn, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityCashPayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityCashPayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in superclass field order: 6 cancel_btn, 2 cash_text, 3 discount_edit,
        // 7 ok_btn, 4 remain_label, 5 remain_price, 1 title.
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (EditText) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (CommonTitleView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        // Stores this binding on the root after its plain tag was cleared, so DataBindingUtil can
        // look the binding up from the root view.
        setRootTag(root);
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
        // Any variable id is reported as taken, though nothing is stored.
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
        // The read and the clear happen under the same lock as invalidateAll, so no other caller
        // sees a half-updated value.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // No variables, so there is nothing to write to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
