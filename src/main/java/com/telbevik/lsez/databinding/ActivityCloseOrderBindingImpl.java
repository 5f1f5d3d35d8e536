/*
 * Builds the close-order binding from an inflated root view. Sixteen view ids are mapped to slots
 * 1 to 16, mapBindings fills a 17-slot array, and the private constructor casts the slots into the
 * superclass fields. The root RelativeLayout is kept only in a private field. No variables or
 * observed fields exist, so the dirty flags merely record whether a rebind is pending.
 */
package com.telbevik.lsez.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.widget.CommonTitleView;

public class ActivityCloseOrderBindingImpl extends ActivityCloseOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The slot numbers are indexes into the bindings array below; slot 0 is reserved for the root,
     * so the array needs 17 entries for 16 ids.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.refund_layout, 2);
        sViewsWithIds.put(R.id.refund_text, 3);
        sViewsWithIds.put(R.id.refund_price, 4);
        sViewsWithIds.put(R.id.tip, 5);
        sViewsWithIds.put(R.id.reason, 6);
        sViewsWithIds.put(R.id.reason1, 7);
        sViewsWithIds.put(R.id.reason1_text, 8);
        sViewsWithIds.put(R.id.checkbox1, 9);
        sViewsWithIds.put(R.id.divider1, 10);
        sViewsWithIds.put(R.id.reason2, 11);
        sViewsWithIds.put(R.id.reason2_text, 12);
        sViewsWithIds.put(R.id.checkbox2, 13);
        sViewsWithIds.put(R.id.divider2, 14);
        sViewsWithIds.put(R.id.other_reason, 15);
        sViewsWithIds.put(R.id.confirm_btn, 16);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityCloseOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array must exist before the final superclass fields can be assigned, so it is built
        // in the argument list of the delegating call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityCloseOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CheckBox) bindings[9]
            , (CheckBox) bindings[13]
            , (TextView) bindings[16]
            , (View) bindings[10]
            , (View) bindings[14]
            , (EditText) bindings[15]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[12]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (CommonTitleView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the marker tag that mapBindings relied on to identify the root.
        this.mboundView0.setTag(null);

        // Records this binding on the root view, so binding the same tree again returns this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices because there are no expressions to track individually;
                // requestRebind then schedules executeBindings.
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
            // Any variableId is reported as accepted, though nothing is kept.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With the zero local field count given to the superclass, no observable is registered and
        // this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and resets the flags under the lock shared with invalidateAll, so a concurrent
            // invalidation is not lost; no view is updated afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
