/*
 * Concrete binding for activity_manage_dish. One pass of mapBindings over the inflated tree fills
 * an 8-element array: the root LinearLayout goes in slot 0 and the seven id-bearing views go in
 * slots 1 to 7, as the static id table gives them. The private constructor casts those slots into
 * the parent's view fields. Nothing is bound into the views, so rebinding only sets the dirty flag
 * in invalidateAll, reports it in hasPendingBindings and clears it in executeBindings, each under
 * the instance lock.
 */
package com.telbevik.lsez.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.telbevik.lsez.R;

public class ActivityManageDishBindingImpl extends ActivityManageDishBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.dish_list_content, 2);
        sViewsWithIds.put(R.id.dish_list_view, 3);
        sViewsWithIds.put(R.id.no_dish, 4);
        sViewsWithIds.put(R.id.img_no_dish, 5);
        sViewsWithIds.put(R.id.tv_no_dish, 6);
        sViewsWithIds.put(R.id.click_to_add, 7);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public ActivityManageDishBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 is the highest slot, 7, plus one for the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Each index must equal the slot that sViewsWithIds gives the matching parent parameter. For
     * example, the first parameter, clickToAdd, takes bindings[7], the slot of R.id.click_to_add.
     */
    private ActivityManageDishBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.telbevik.lsez.common.widget.CommonTitleView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        // The cast requires the layout's top element to be a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the field's all-ones initial value with 0x1 and requests a rebind before the
        // constructor returns.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
