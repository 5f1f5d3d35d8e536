/*
 * Fills the personal-account view fields from the inflated layout and applies the isEditable
 * property to them. The public constructor has mapBindings collect 43 slots. The private one casts
 * them into the superclass, clears the tags on the bound views, registers on the root and calls
 * invalidateAll. setVariable and setIsEditable record a change in the dirty-flag word and request
 * a rebind. executeBindings then takes and clears that word under the lock. On an isEditable
 * change or a full invalidation it enables or disables the inputs, sets clickability and picks the
 * commit label.
 */
package com.telbevik.lsez.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.telbevik.lsez.R;

public class ActivityPersonalAccountBindingImpl extends ActivityPersonalAccountBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 15 to 42 come from ids; slots 1 to 14 hold exactly the views that executeBindings
     * updates, which mapBindings finds without this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 15);
        sViewsWithIds.put(R.id.toolbar_view, 16);
        sViewsWithIds.put(R.id.tvLabelBankAccount, 17);
        sViewsWithIds.put(R.id.etBankAccount, 18);
        sViewsWithIds.put(R.id.line1, 19);
        sViewsWithIds.put(R.id.tvLabeBossName, 20);
        sViewsWithIds.put(R.id.line2, 21);
        sViewsWithIds.put(R.id.tvLabelPhone, 22);
        sViewsWithIds.put(R.id.line3, 23);
        sViewsWithIds.put(R.id.tvLabelArea, 24);
        sViewsWithIds.put(R.id.line33, 25);
        sViewsWithIds.put(R.id.tvBank, 26);
        sViewsWithIds.put(R.id.tv_bank_tips, 27);
        sViewsWithIds.put(R.id.line44, 28);
        sViewsWithIds.put(R.id.tvBankName, 29);
        sViewsWithIds.put(R.id.line66, 30);
        sViewsWithIds.put(R.id.tvWxCode, 31);
        sViewsWithIds.put(R.id.line6, 32);
        sViewsWithIds.put(R.id.wxCode, 33);
        sViewsWithIds.put(R.id.tvLabelCode, 34);
        sViewsWithIds.put(R.id.etCode, 35);
        sViewsWithIds.put(R.id.tvSendCode, 36);
        sViewsWithIds.put(R.id.line4, 37);
        sViewsWithIds.put(R.id.groupCode, 38);
        sViewsWithIds.put(R.id.tvLabelUploadBossPhoto, 39);
        sViewsWithIds.put(R.id.tvOpenBossPicDemo, 40);
        sViewsWithIds.put(R.id.tvLabelID, 41);
        sViewsWithIds.put(R.id.line5, 42);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ActivityPersonalAccountBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 43 slots: the root at 0, the 14 bound views at 1 to 14 and the 28 id-mapped views at 15
        // to 42.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private ActivityPersonalAccountBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, and 0 means no observable
        // fields. A layout widget whose type differs from its cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[35]
            , (android.widget.EditText) bindings[13]
            , (com.telbevik.lsez.common.widget.CustomEditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[6]
            , (android.support.constraint.Group) bindings[38]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[42]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[30]
            , (com.telbevik.lsez.common.widget.CommonTitleView) bindings[15]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (com.telbevik.lsez.common.widget.ColorTextView) bindings[3]
            , (com.telbevik.lsez.common.widget.ColorTextView) bindings[4]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[31]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[33]
            );
        // Clears the tag on each of the 14 bound views once captured; it is the same set that
        // executeBindings writes to.
        this.etBankName.setTag(null);
        this.etID.setTag(null);
        this.etName.setTag(null);
        this.etPhone.setTag(null);
        this.etWxCode.setTag(null);
        this.ivBack.setTag(null);
        this.ivFront.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCommit.setTag(null);
        this.tvPleaseChooseArea.setTag(null);
        this.tvPleaseChooseBank.setTag(null);
        this.tvUploadBack.setTag(null);
        this.tvUploadFront.setTag(null);
        this.vBack.setTag(null);
        this.vFront.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings, which applies whatever isEditable holds then: false
        // unless set before it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means invalidate everything; bit 0x1 is kept for isEditable changes, and
                // executeBindings treats either as a reason to update.
                mDirtyFlags = 0x2L;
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
        // Variable id 2 is isEditable, matching notifyPropertyChanged(2) in the setter. The cast
        // unboxes, so a null value throws NullPointerException and a non-Boolean throws
        // ClassCastException.
        if (2 == variableId) {
            setIsEditable((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsEditable(boolean IsEditable) {
        // Stored before the lock; executeBindings reads this field when it runs, not the value at
        // the time of this call.
        this.mIsEditable = IsEditable;
        synchronized(this) {
            // ORs rather than assigns, so a pending full invalidation (0x2) is kept alongside this
            // change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean isEditable = mIsEditable;
        // Only one of the two label strings is set per pass; the other stays null and the ternary
        // below never picks it.
        java.lang.String androidStringSave = null;
        java.lang.String androidStringNextStep = null;

        // Runs when isEditable changed (0x1), after invalidateAll (0x2), or both.
        if ((dirtyFlags & 0x3L) != 0) {



                if (isEditable) {
                    androidStringNextStep = "下一步";
                    // Bits 0x4 and 0x8 record which label branch ran, on the local copy only, and
                    // are not read again in this method.
                    dirtyFlags |= 0x8L;
                }
                else {
                    androidStringSave = "保存";
                    dirtyFlags |= 0x4L;
                }
        }
        // Example: with nothing else pending, setIsEditable(false) leaves the flags at 0x1. The
        // pass sees 0x1 & 0x3 = 0x1 and sets androidStringSave. It then disables the five inputs
        // and two images, makes the area, bank and four upload views unclickable and shows
        // androidStringSave on tvCommit.
        if ((dirtyFlags & 0x3L) != 0) {
            // etBankAccount and etCode are not in this list, so they stay enabled whatever
            // isEditable is.
            this.etBankName.setEnabled(isEditable);
            this.etID.setEnabled(isEditable);
            this.etName.setEnabled(isEditable);
            this.etPhone.setEnabled(isEditable);
            this.etWxCode.setEnabled(isEditable);
            this.ivBack.setEnabled(isEditable);
            this.ivFront.setEnabled(isEditable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommit, isEditable ? androidStringNextStep : androidStringSave);
            this.tvPleaseChooseArea.setClickable(isEditable);
            this.tvPleaseChooseBank.setClickable(isEditable);
            this.tvUploadBack.setClickable(isEditable);
            this.tvUploadFront.setClickable(isEditable);
            this.vBack.setClickable(isEditable);
            this.vFront.setClickable(isEditable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
