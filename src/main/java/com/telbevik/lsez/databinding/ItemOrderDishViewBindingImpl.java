/*
 * Concrete binding for item_order_dish_view that finds the root LinearLayout and seven id'd views
 * with mapBindings and passes them to ItemOrderDishViewBinding. It takes no variables and observes
 * no fields. Its rebinding methods only set, check and clear the mDirtyFlags word, and they never
 * change view content after construction.
 */
package com.telbevik.lsez.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.telbevik.lsez.R;

public class ItemOrderDishViewBindingImpl extends ItemOrderDishViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to bindings-array slots, with slot 0 reserved for the root. For example,
     * R.id.dish_pic goes to slot 1, which becomes the dishPic ImageView.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.dish_pic, 1);
        sViewsWithIds.put(R.id.layer, 2);
        sViewsWithIds.put(R.id.dish_name, 3);
        sViewsWithIds.put(R.id.dish_format, 4);
        sViewsWithIds.put(R.id.dish_amount, 5);
        sViewsWithIds.put(R.id.dish_num, 6);
        sViewsWithIds.put(R.id.revoke_dish, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemOrderDishViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 covers the root in slot 0 plus the seven id'd views in slots 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemOrderDishViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the base constructor's parameters. For example, slot 5
        // (dish_amount) is passed first as dishAmount.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the root's tag, the marker the layout used to flag it for binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the binding to its root so later lookups reuse this instance.
        setRootTag(root);
        // Called after all fields are assigned, so the scheduled pass sees a complete object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag here, and it overwrites the all-ones initial value.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Reports success for every id without storing anything.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // There are no observed fields, so no rebind is ever requested from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and resets the flags under the lock, so a flag set concurrently by
            // invalidateAll is kept for the next pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
