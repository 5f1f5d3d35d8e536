/*
 * Concrete binding for item_flavor that locates the root and its twelve id'd views with
 * mapBindings and passes them to ItemFlavorBinding. It accepts no variables and observes no
 * fields. invalidateAll, hasPendingBindings and executeBindings therefore only set, test and clear
 * the single mDirtyFlags word, and no view content is written after construction.
 */
package com.telbevik.lsez.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.telbevik.lsez.R;

public class ItemFlavorBindingImpl extends ItemFlavorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, and slot 0 is reserved for the root.
     * For example, R.id.etFlavorName goes to slot 6, which the private constructor casts to
     * EditText for etFlavorName.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvLabelFlavorProcedure, 1);
        sViewsWithIds.put(R.id.tvDelete, 2);
        sViewsWithIds.put(R.id.vBg, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.tvLabelFlavorName, 5);
        sViewsWithIds.put(R.id.etFlavorName, 6);
        sViewsWithIds.put(R.id.ivClear, 7);
        sViewsWithIds.put(R.id.tvLabelFlavorTags, 8);
        sViewsWithIds.put(R.id.llTags, 9);
        sViewsWithIds.put(R.id.clAddTag, 10);
        sViewsWithIds.put(R.id.tvPlaceHolder, 11);
        sViewsWithIds.put(R.id.tvAddTag, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemFlavorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is one slot for the root plus twelve for the id'd views; it must exceed the highest
        // index used, 12, or that slot would not exist.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemFlavorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 local field count matches onFieldChange having no cases, and each bindings slot is
        // cast to the view type the base constructor expects.
        super(bindingComponent, root, 0
            , (android.support.constraint.ConstraintLayout) bindings[10]
            , (android.view.View) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[3]
            );
        // Slot 0 is the root LinearLayout. Clearing its tag removes the marker the layout used to
        // identify it for binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Associates this binding with the root so later lookups from that view find it instead of
        // creating a new one.
        setRootTag(root);
        // Runs last, after every field is assigned, so the scheduled first pass sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag this class uses. It replaces the all-ones initial value of
            // mDirtyFlags.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a pass is scheduled or flags were set but not yet consumed
            // by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Returns true for every variableId and stores nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields no id arrives here, so the method always reports false and
        // triggers no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the same lock used by invalidateAll, so a
            // flag set after this block survives for the next pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
