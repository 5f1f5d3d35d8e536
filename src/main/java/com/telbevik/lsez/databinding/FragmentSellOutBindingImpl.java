/*
 * Creates the sell-out binding by walking the inflated tree once with mapBindings into an 8-slot
 * array. Slot 0 is the root LinearLayout, kept privately, and slots 1 to 7 are the id'd views
 * passed to the parent. The layout has no variables or observed fields, so executeBindings just
 * clears the dirty flag that invalidateAll sets in the constructor.
 */
package com.telbevik.lsez.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.widget.ContentEmptyWidget;

/**
 * No variables; maps the sell-out page's views, keeping the root privately.
 */
public class FragmentSellOutBindingImpl extends FragmentSellOutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root; each id below has its own slot, 8 in all.
        sViewsWithIds.put(R.id.search_bar, 1);
        sViewsWithIds.put(R.id.category, 2);
        sViewsWithIds.put(R.id.dishes, 3);
        sViewsWithIds.put(R.id.dish_empty_view, 4);
        sViewsWithIds.put(R.id.search_result, 5);
        sViewsWithIds.put(R.id.content_empty_view, 6);
        sViewsWithIds.put(R.id.confirm, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentSellOutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the root plus seven ids, which equals the highest slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSellOutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the layout's view types: category, dishes and searchResult as
        // RecyclerView, the two empty views as ContentEmptyWidget, and searchBar as EditText.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (TextView) bindings[7]
            , (ContentEmptyWidget) bindings[6]
            , (ContentEmptyWidget) bindings[4]
            , (RecyclerView) bindings[3]
            , (EditText) bindings[1]
            , (RecyclerView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tag is needed only while mapBindings looks the views up.
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Bit 0x1 schedules a pass that writes nothing and only zeroes the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding sets.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and ignores the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, given the local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and cleared under the same lock that hasPendingBindings takes.
            dirtyFlags = mDirtyFlags;
            // No variables, so there is nothing to write to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
