/*
 * Concrete binding for the add-employee layout, whose root is a ConstraintLayout. At construction
 * it finds all nineteen views with ids in one pass over the tree and hands them to the parent
 * constructor in field order. A single dirty-flag word records whether a binding pass is due. The
 * layout declares no variables or observed fields, so the pass only resets the flags and leaves
 * the views as inflated.
 */
package com.telbevik.lsez.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.View;

import com.telbevik.lsez.R;

public class ActivityAddEmployeeBindingImpl extends ActivityAddEmployeeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 19 in the order the ids are listed here. Slot 0 is the root ConstraintLayout,
        // which gives the array size 20 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.vBg, 2);
        sViewsWithIds.put(R.id.tvLabelName, 3);
        sViewsWithIds.put(R.id.etName, 4);
        sViewsWithIds.put(R.id.divider1, 5);
        sViewsWithIds.put(R.id.tvLabelNo, 6);
        sViewsWithIds.put(R.id.etNo, 7);
        sViewsWithIds.put(R.id.divider2, 8);
        sViewsWithIds.put(R.id.tvLabelPhoneNo, 9);
        sViewsWithIds.put(R.id.etPhoneNo, 10);
        sViewsWithIds.put(R.id.divider3, 11);
        sViewsWithIds.put(R.id.tvLabelCode, 12);
        sViewsWithIds.put(R.id.etCode, 13);
        sViewsWithIds.put(R.id.tvSendCode, 14);
        sViewsWithIds.put(R.id.groupCode, 15);
        sViewsWithIds.put(R.id.divider4, 16);
        sViewsWithIds.put(R.id.tvLabelRole, 17);
        sViewsWithIds.put(R.id.tvChooseRole, 18);
        sViewsWithIds.put(R.id.tvFinish, 19);
    }
    /**
     * Starts at -1, every bit set, so the binding counts as pending until invalidateAll sets it to
     * 0x1; executeBindings later sets it to 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityAddEmployeeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must finish before the parent constructor runs, because the views it returns
        // are the parent's constructor arguments.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityAddEmployeeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, while slots follow the map
        // above. For example, etName comes from slot 4 and etCode from slot 13.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[16]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[10]
            , (Group) bindings[15]
            , (com.telbevik.lsez.common.widget.CommonTitleView) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag once mapping is done; setRootTag then stores this binding on the
        // root so a later lookup of that view returns this object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so the rebind it requests sees every field assigned.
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
            // Any nonzero value, including the initial -1, means a pass is due.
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
        // The switch has no cases because no field is observed; returning false requests no
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags inside the lock keeps a concurrent invalidateAll from
            // being lost between the two steps.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
