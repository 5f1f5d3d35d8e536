/*
 * Concrete binding for the category edit layout. The public constructor has mapBindings walk the
 * root into a 15-slot array, placing the fourteen ids from sViewsWithIds in slots 1 to 14, and the
 * private constructor casts each slot into the matching ActivityCategoryModifyBinding field. The
 * layout declares no variables, so after construction the binding tracks only mDirtyFlags, which
 * invalidateAll sets, hasPendingBindings tests and executeBindings clears under this binding's
 * lock.
 */
package com.telbevik.lsez.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.telbevik.lsez.R;

/**
 * No variables: the binding only maps the views of activity_category_modify by id.
 */
public class ActivityCategoryModifyBindingImpl extends ActivityCategoryModifyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root; the views follow in layout order.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tvLabelCategoryName, 2);
        sViewsWithIds.put(R.id.etCategoryName, 3);
        sViewsWithIds.put(R.id.rg, 4);
        sViewsWithIds.put(R.id.rbEnable, 5);
        sViewsWithIds.put(R.id.rbDisable, 6);
        sViewsWithIds.put(R.id.vHeader2Bg, 7);
        sViewsWithIds.put(R.id.tvLabelAddCategory, 8);
        sViewsWithIds.put(R.id.ivArrow, 9);
        sViewsWithIds.put(R.id.rv, 10);
        sViewsWithIds.put(R.id.ivEmpty, 11);
        sViewsWithIds.put(R.id.tvEmpty, 12);
        sViewsWithIds.put(R.id.tvSaveAndCreate, 13);
        sViewsWithIds.put(R.id.tvSave, 14);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ActivityCategoryModifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root plus the views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityCategoryModifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts run in superclass field order, not slot order: slot 3 as the EditText first, then
        // slots 9 and 11 as ImageViews and slots 6 and 5 as the disable and enable RadioButtons,
        // down to slot 7 as a plain View. A slot whose view has another type throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioGroup) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[10]
            , (com.telbevik.lsez.common.widget.CommonTitleView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[7]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // The root tag is cleared first so that setRootTag can then store this binding on the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The flags drop from all bits set to 1, so a pass stays pending until the first
        // executeBindings.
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

    /**
     * Every id reports success, though nothing is kept.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }

    /**
     * No observable fields are bound, so no change ever asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound by expression, so a pass only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
