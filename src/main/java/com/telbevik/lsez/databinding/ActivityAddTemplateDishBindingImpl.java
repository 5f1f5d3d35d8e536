/*
 * Maps the fifteen id-bearing views of the template dish screen, plus the root, into one array and
 * passes them to the parent constructor. mapBindings fills the array from a single walk of the
 * view tree. The private constructor casts each slot to the parent's field type and registers this
 * binding on the root. A single dirty flag, guarded by the object's lock, drives the rebind cycle:
 * invalidateAll sets it, hasPendingBindings reads it, and executeBindings clears it, since there
 * is no data to write.
 */
package com.telbevik.lsez.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.telbevik.lsez.R;

/**
 * Concrete binding for the template dish library screen. It has no variables and only looks views up.
 */
public class ActivityAddTemplateDishBindingImpl extends ActivityAddTemplateDishBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the ids take slots 1 to 15, so mapBindings is called with size 16.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the bindings indexes read in the private constructor. Adding an
        // id means raising the size passed to mapBindings.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.search_bar, 2);
        sViewsWithIds.put(R.id.tab_layout, 3);
        sViewsWithIds.put(R.id.down_btn, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
        sViewsWithIds.put(R.id.search_result, 6);
        sViewsWithIds.put(R.id.layout_no_dish, 7);
        sViewsWithIds.put(R.id.img_no_dish, 8);
        sViewsWithIds.put(R.id.tv_no_dish, 9);
        sViewsWithIds.put(R.id.add_dish, 10);
        sViewsWithIds.put(R.id.class_layout, 11);
        sViewsWithIds.put(R.id.title_text, 12);
        sViewsWithIds.put(R.id.up_btn, 13);
        sViewsWithIds.put(R.id.all_class_text, 14);
        sViewsWithIds.put(R.id.class_list, 15);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAddTemplateDishBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Each view whose id is listed lands in its slot, and the root lands in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    /**
     * Arguments follow the parent's alphabetical field order; each index is the view's slot above.
     */
    private ActivityAddTemplateDishBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked case: add_dish is slot 10 and goes first as a TextView, all_class_text (14) goes
        // second, and class_layout (11) goes third as a RelativeLayout. The last argument,
        // view_pager, comes from slot 5. The two RecyclerView arguments come from slots 15 and 6.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.support.v7.widget.RecyclerView) bindings[15]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.EditText) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[6]
            , (android.support.design.widget.TabLayout) bindings[3]
            , (com.telbevik.lsez.common.widget.CommonTitleView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.support.v4.view.ViewPager) bindings[5]
            );
        // Slot 0 is the root itself, a LinearLayout in this layout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the lookup tag on the root. setRootTag then ties this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty, so its first rebind is scheduled at construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 replaces the all-ones value set by the field initializer and marks one
                // pending rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True from construction until executeBindings first runs, and again after each
                // invalidateAll.
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so every id is accepted and ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true whatever id or value is passed, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent is given a field count of 0, so no observed field can call this with a
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flag is the whole rebind, because no view takes bound data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
