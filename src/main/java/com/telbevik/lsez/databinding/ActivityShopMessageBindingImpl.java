/*
 * Concrete binding for activity_shop_message that finds the layout's views once and records
 * whether a binding pass is pending. The static table gives each view id a slot number. The public
 * constructor has mapBindings fill a 25-slot array from the root, and the private constructor
 * casts each slot to the field type expected by ActivityShopMessageBinding. The only mutable state
 * is mDirtyFlags: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears
 * it, each while holding this object's lock. No view is updated by executeBindings, so the binding
 * serves only as a set of view references.
 */
package com.telbevik.lsez.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.widget.ColorTextView;
import com.telbevik.lsez.common.widget.CommonTitleView;
import com.telbevik.lsez.common.widget.CustomEditText;

public class ActivityShopMessageBindingImpl extends ActivityShopMessageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must agree with the bindings[] indexes in the private constructor; for
        // example, R.id.address is put in slot 9, and bindings[9] is cast to ColorTextView for the
        // address field. sIncludes is null, so no included layout is mapped.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.shopName1, 2);
        sViewsWithIds.put(R.id.shopName, 3);
        sViewsWithIds.put(R.id.contactsName, 4);
        sViewsWithIds.put(R.id.contactsPhone, 5);
        sViewsWithIds.put(R.id.servicePhone, 6);
        sViewsWithIds.put(R.id.rlyAddress, 7);
        sViewsWithIds.put(R.id.addressR, 8);
        sViewsWithIds.put(R.id.address, 9);
        sViewsWithIds.put(R.id.rlyDetailAdress, 10);
        sViewsWithIds.put(R.id.detailAdress1, 11);
        sViewsWithIds.put(R.id.detailAdress, 12);
        sViewsWithIds.put(R.id.rlyTvPhoto, 13);
        sViewsWithIds.put(R.id.tvPhoto, 14);
        sViewsWithIds.put(R.id.tvPhot, 15);
        sViewsWithIds.put(R.id.headPhoto, 16);
        sViewsWithIds.put(R.id.camera, 17);
        sViewsWithIds.put(R.id.ivheadPhoto, 18);
        sViewsWithIds.put(R.id.shopPhoto, 19);
        sViewsWithIds.put(R.id.camera_env, 20);
        sViewsWithIds.put(R.id.ivShopPhoto, 21);
        sViewsWithIds.put(R.id.cbSelect, 22);
        sViewsWithIds.put(R.id.tvAgreement, 23);
        sViewsWithIds.put(R.id.tvSave, 24);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityShopMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 25 covers slot 0 (the root RelativeLayout) plus slots 1 to 24 from sViewsWithIds.
        // Adding a mapped view needs both a new table entry and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityShopMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0: no observable fields are tracked, consistent with onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            , (com.telbevik.lsez.common.widget.ColorTextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.CheckBox) bindings[22]
            , (com.telbevik.lsez.common.widget.CustomEditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[19]
            , (com.telbevik.lsez.common.widget.CommonTitleView) bindings[1]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.Button) bindings[24]
            );
        // Slot 0 is the root view; its tag is reset to null once the view has been mapped.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so that a later bind() on the same view can find
        // it instead of mapping again.
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, and replaces that
        // value with 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag 0 set under the lock makes hasPendingBindings return true until executeBindings
        // clears it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the synchronized block; it schedules a later pass that calls
        // executeBindings rather than binding right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero word counts as pending: it is 1 after invalidateAll and 0 after
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variableId and reports it as set without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that no field change needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed together under the lock, so an invalidateAll that lands
        // after this block stays recorded for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
