/*
 * Builds the checkout binding from an inflated root view. A static table maps view ids to array
 * slots, and mapBindings walks the tree to fill a 13-slot array. The private constructor casts
 * each slot into the matching superclass field. No variables or observed fields exist, so the
 * dirty-flag cycle of invalidateAll, hasPendingBindings and executeBindings only sets and clears a
 * single bit.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.widget.CommonTitleView;

public class ActivityCheckOutBindingImpl extends ActivityCheckOutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id maps to slot 0 because that slot holds the root view, which mapBindings places there
     * itself; the ids fill slots 1 to 12, so the array size passed below is 13.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.final_price, 2);
        sViewsWithIds.put(R.id.order_price, 3);
        sViewsWithIds.put(R.id.discount_price, 4);
        sViewsWithIds.put(R.id.moling, 5);
        sViewsWithIds.put(R.id.discount_edit, 6);
        sViewsWithIds.put(R.id.pay_method, 7);
        sViewsWithIds.put(R.id.wechat_pay_btn, 8);
        sViewsWithIds.put(R.id.wechat_pay_book_btn, 9);
        sViewsWithIds.put(R.id.cash_pay_btn, 10);
        sViewsWithIds.put(R.id.ali_pay_btn, 11);
        sViewsWithIds.put(R.id.ali_pay_book_btn, 12);
    }

    public ActivityCheckOutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings has to run before the private constructor, because the superclass fields are
        // final and must receive the views as arguments.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityCheckOutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[10]
            , (RelativeLayout) bindings[0]
            , (EditText) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (CommonTitleView) bindings[1]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[8]
            );
        // Clears the tag that mapBindings used to recognise the root, so the view does not keep
        // that marker.
        this.contentView.setTag(null);

        // Stores this binding on the root, so a later bind(view) on the same tree finds it instead
        // of creating a second binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used; setting it marks the binding stale, and
                // requestRebind schedules executeBindings.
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
            // No variable is stored, and the result is true for any variableId.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero local fields, so nothing is observed and no field change
        // can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The read and reset happen under the same lock that invalidateAll uses, so a flag set
            // concurrently is either taken here or left for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
