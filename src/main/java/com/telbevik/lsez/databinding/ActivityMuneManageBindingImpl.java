/*
 * Binds the menu management layout to its abstract parent: it collects ten views by id plus the
 * root into an eleven-slot array and tracks one dirty flag. The public constructor has mapBindings
 * fill the array from sViewsWithIds, and the private one reorders the entries into the parent's
 * parameter order. The private constructor ends with invalidateAll, which sets the flag and
 * requests a rebind. executeBindings only clears it, since nothing is bound to these views.
 */
package com.telbevik.lsez.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telbevik.lsez.R;

public class ActivityMuneManageBindingImpl extends ActivityMuneManageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 10 in the order listed; slot 0 holds the root LinearLayout.
        sViewsWithIds.put(R.id.ivLfte, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvRight, 3);
        sViewsWithIds.put(R.id.llyClassifyManage, 4);
        sViewsWithIds.put(R.id.tvClassifyManage, 5);
        sViewsWithIds.put(R.id.llyCuisineManage, 6);
        sViewsWithIds.put(R.id.tvCuisineManage, 7);
        sViewsWithIds.put(R.id.llyCharge, 8);
        sViewsWithIds.put(R.id.tvCharge, 9);
        sViewsWithIds.put(R.id.allCuisine, 10);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityMuneManageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root plus the ten ids above; the count must change whenever an id is added or
        // removed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityMuneManageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and argument order differ: allCuisine, in slot 10, is passed first, while
        // ivLfte in slot 1 is second and tvTitle in slot 2 is last.
        super(bindingComponent, root, 0
            , (TextView) bindings[10]
            , (RelativeLayout) bindings[1]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // The root's tag is dropped after mapping, and setRootTag records this binding on the root
        // so a later lookup of that view returns it.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so the first rebind is requested only after every field has a view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag bit, overwriting the all-ones initial value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings resets the flags.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The read and reset share the lock used by invalidateAll, so an invalidation arriving
            // during this pass is not dropped.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
