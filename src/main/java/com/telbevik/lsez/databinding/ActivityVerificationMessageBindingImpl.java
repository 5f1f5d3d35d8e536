/*
 * Holds direct references to the views of the verification-message layout and plugs them into the
 * Android data binding cycle. The public constructor lets the library's mapBindings walk the
 * inflated tree. It uses sViewsWithIds to place each view that has an id into a fixed slot of a
 * 21-entry array. The private constructor then casts those slots and passes them to the parent
 * class. The only shared state is mDirtyFlags, guarded by this object's monitor: invalidateAll
 * sets it, hasPendingBindings reads it and executeBindings clears it, and no variable or observed
 * field feeds it.
 */
package com.telbevik.lsez.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.widget.CommonTitleView;

public class ActivityVerificationMessageBindingImpl extends ActivityVerificationMessageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its array slot. Slot 0 is kept for the root layout, so the ids take
        // slots 1 to 20 and the array needs 21 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.phone, 2);
        sViewsWithIds.put(R.id.one, 3);
        sViewsWithIds.put(R.id.two, 4);
        sViewsWithIds.put(R.id.three, 5);
        sViewsWithIds.put(R.id.four, 6);
        sViewsWithIds.put(R.id.five, 7);
        sViewsWithIds.put(R.id.six, 8);
        sViewsWithIds.put(R.id.code, 9);
        sViewsWithIds.put(R.id.tv1, 10);
        sViewsWithIds.put(R.id.tv2, 11);
        sViewsWithIds.put(R.id.tv3, 12);
        sViewsWithIds.put(R.id.tv4, 13);
        sViewsWithIds.put(R.id.tv5, 14);
        sViewsWithIds.put(R.id.tv6, 15);
        sViewsWithIds.put(R.id.tv7, 16);
        sViewsWithIds.put(R.id.tv8, 17);
        sViewsWithIds.put(R.id.tv9, 18);
        sViewsWithIds.put(R.id.tv0, 19);
        sViewsWithIds.put(R.id.tvDelete, 20);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityVerificationMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 21 is one more than the highest slot in sViewsWithIds; an id mapped to slot
        // 21 would need a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityVerificationMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the alphabetical order of the id names, not slot order. For example,
        // code is slot 9 and goes first, five is slot 7, and two is slot 4 and goes last. The 0
        // means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            , (CommonTitleView) bindings[1]
            , (TextView) bindings[19]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (ImageView) bindings[20]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag that the library set on the layout root, then setRootTag stores this
        // binding on the root so it can be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Written under the same lock that executeBindings uses, so this write and the
        // read-and-clear there never interleave.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true until executeBindings next runs, including straight after construction.
     */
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
     * No variable is stored; every id is accepted and the call returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * There are no observed fields, so no property change ever asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and resets the dirty bits under the lock. Nothing is pushed into the views, so a
     * rebind here only ends the pending state.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set. Instance initializers run before the constructor body, so the
     * constructor's invalidateAll still overwrites this with 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
