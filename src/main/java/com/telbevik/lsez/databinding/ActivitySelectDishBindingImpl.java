/*
 * Concrete binding for the dish-selection layout, which has ids on its views but no variables or
 * expressions. The constructor maps the tree into 11 slots, with the root in slot 0 and the ten
 * views with ids in slots 1 to 10, and hands the slots to the parent in its parameter order. The
 * dirty-flag methods keep the usual rebind cycle, but executeBindings has no view to update, so
 * each rebind only clears the flag.
 */
package com.telbevik.lsez.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.telbevik.lsez.R;

public class ActivitySelectDishBindingImpl extends ActivitySelectDishBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here must match the indexes the private constructor casts, and each must
        // stay below the 11 slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.layout_dish_list, 2);
        sViewsWithIds.put(R.id.search_dish_view, 3);
        sViewsWithIds.put(R.id.dish_list, 4);
        sViewsWithIds.put(R.id.save_btn, 5);
        sViewsWithIds.put(R.id.layout_no_dish, 6);
        sViewsWithIds.put(R.id.img_no_dish, 7);
        sViewsWithIds.put(R.id.tv_no_dish, 8);
        sViewsWithIds.put(R.id.template_add, 9);
        sViewsWithIds.put(R.id.custom_add, 10);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivitySelectDishBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root plus the ten views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivitySelectDishBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (com.telbevik.lsez.common.widget.CommonTitleView) bindings[1]
            , (android.widget.TextView) bindings[8]
            );
        // Only the root's tag is cleared, since no other view in this layout carries a binding
        // tag.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 0x1 and schedules a rebind; with no expressions, that rebind only clears the flag.
     */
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
     * Returns true for any id without storing the value, because the layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Clears the dirty flags under the lock so hasPendingBindings reports false afterwards;
     * nothing else is applied.
     */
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
