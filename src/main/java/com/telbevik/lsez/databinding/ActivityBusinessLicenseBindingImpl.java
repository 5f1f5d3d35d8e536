/*
 * Maps the views of the business license layout to the fields of ActivityBusinessLicenseBinding
 * and keeps the rebind bookkeeping that the data binding base class expects. The public
 * constructor has mapBindings walk the root view and fill an 11-slot array, using sViewsWithIds to
 * put each id's view in its slot. The private constructor then casts each slot to the type of its
 * superclass field. The layout has no variables, so a binding pass only clears mDirtyFlags, which
 * invalidateAll sets and hasPendingBindings reads, all under the lock on this binding.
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
 * ActivityBusinessLicenseBinding for a layout without variables: it only maps the views, nothing is bound into them.
 */
public class ActivityBusinessLicenseBindingImpl extends ActivityBusinessLicenseBinding {

    /**
     * No included layouts, so mapBindings is given null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root; the numbers are the indexes read in the constructor below.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.checkDemo, 2);
        sViewsWithIds.put(R.id.licensePic, 3);
        sViewsWithIds.put(R.id.selectLicensePic, 4);
        sViewsWithIds.put(R.id.creditNum, 5);
        sViewsWithIds.put(R.id.nameTitle, 6);
        sViewsWithIds.put(R.id.name, 7);
        sViewsWithIds.put(R.id.licenseName, 8);
        sViewsWithIds.put(R.id.licenseNameTip, 9);
        sViewsWithIds.put(R.id.nextStep, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityBusinessLicenseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root plus the highest slot above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityBusinessLicenseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 2 (checkDemo)
        // comes first as a TextView and slot 1 (title) last as a CommonTitleView; a view whose
        // real type differs from its cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (com.telbevik.lsez.common.widget.CommonTitleView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag is cleared before setRootTag stores this binding on the root, so
        // the binding can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The dirty flags start with all bits set and drop to 1 here, so hasPendingBindings stays
        // true until the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
