/*
 * Binds the public-account form layout to one boolean, isEditable, which switches its text fields
 * and upload targets between editable and read-only and picks the commit button's label. The
 * constructor maps the inflated view tree into a 51-slot array, passes the slots to the parent as
 * typed view references, clears the tags on bound views and calls invalidateAll. Setting the
 * variable through setVariable or setIsEditable sets a dirty bit and requests a rebind, and
 * executeBindings later applies the value to the views. The bits in mDirtyFlags are the state
 * these methods share, and they are read and written under the instance lock.
 */
package com.telbevik.lsez.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.telbevik.lsez.R;

public class ActivityPublicAccountBindingImpl extends ActivityPublicAccountBinding  {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 20 to 50 of the bindings array; these views have ids but no binding
     * expressions. Slots 0 to 19 hold the root and the tagged views that are bound, so the two
     * ranges must not overlap and must stay below the 51 slots passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 20);
        sViewsWithIds.put(R.id.toolbar_view, 21);
        sViewsWithIds.put(R.id.tvTip, 22);
        sViewsWithIds.put(R.id.tvTipDetail, 23);
        sViewsWithIds.put(R.id.tvLabelCreateAccount, 24);
        sViewsWithIds.put(R.id.tvOpenDemo, 25);
        sViewsWithIds.put(R.id.tvLabelBankAccount, 26);
        sViewsWithIds.put(R.id.etBankAccount, 27);
        sViewsWithIds.put(R.id.line1, 28);
        sViewsWithIds.put(R.id.tvLabelUnionAccount, 29);
        sViewsWithIds.put(R.id.line2, 30);
        sViewsWithIds.put(R.id.tvLabelAccount, 31);
        sViewsWithIds.put(R.id.line3, 32);
        sViewsWithIds.put(R.id.tvLabelPhone, 33);
        sViewsWithIds.put(R.id.line4, 34);
        sViewsWithIds.put(R.id.tvLabelArea, 35);
        sViewsWithIds.put(R.id.line33, 36);
        sViewsWithIds.put(R.id.tvBank, 37);
        sViewsWithIds.put(R.id.tv_bank_tips, 38);
        sViewsWithIds.put(R.id.line44, 39);
        sViewsWithIds.put(R.id.tvBankName, 40);
        sViewsWithIds.put(R.id.line66, 41);
        sViewsWithIds.put(R.id.line6, 42);
        sViewsWithIds.put(R.id.tvWxCode, 43);
        sViewsWithIds.put(R.id.wxCode, 44);
        sViewsWithIds.put(R.id.tvLabelUploadBossPhoto, 45);
        sViewsWithIds.put(R.id.tvOpenBossPicDemo, 46);
        sViewsWithIds.put(R.id.tvLabelBossName, 47);
        sViewsWithIds.put(R.id.line5, 48);
        sViewsWithIds.put(R.id.tvLabelID, 49);
        sViewsWithIds.put(R.id.line7, 50);
    }
    /**
     * Root view of the layout, kept in slot 0; the parent class has no field for it.
     */
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;

    /**
     * mapBindings walks the tree under root once and fills an array of 51 slots, one per view it
     * knows, which the private constructor then unpacks.
     */
    public ActivityPublicAccountBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    /**
     * The parent takes the slots in its own parameter order, so each cast must match the view type
     * in that slot, or construction fails with a ClassCastException. A localFieldCount of 0 means
     * no observable fields are tracked.
     */
    private ActivityPublicAccountBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[27]
            , (android.widget.EditText) bindings[9]
            , (com.telbevik.lsez.common.widget.CustomEditText) bindings[17]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[10]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[39]
            , (android.view.View) bindings[48]
            , (android.view.View) bindings[42]
            , (android.view.View) bindings[41]
            , (android.view.View) bindings[50]
            , (com.telbevik.lsez.common.widget.CommonTitleView) bindings[20]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[25]
            , (com.telbevik.lsez.common.widget.ColorTextView) bindings[7]
            , (com.telbevik.lsez.common.widget.ColorTextView) bindings[8]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[43]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[44]
            );
        // Tags on views with binding expressions are cleared once mapping has used them, which
        // leaves each view's tag free for other uses.
        this.etAccountName.setTag(null);
        this.etBankName.setTag(null);
        this.etBossName.setTag(null);
        this.etId.setTag(null);
        this.etPhone.setTag(null);
        this.etUnionAccount.setTag(null);
        this.etWxCode.setTag(null);
        this.ivBack.setTag(null);
        this.ivFront.setTag(null);
        this.ivLicense.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAddLicense.setTag(null);
        this.tvCommit.setTag(null);
        this.tvPleaseChooseArea.setTag(null);
        this.tvPleaseChooseBank.setTag(null);
        this.tvUploadBack.setTag(null);
        this.tvUploadFront.setTag(null);
        this.vBack.setTag(null);
        this.vBgLicense.setTag(null);
        this.vFront.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Sets the full-refresh bit so the first executeBindings applies isEditable to every bound
        // view, even if no variable has been set.
        invalidateAll();
    }

    /**
     * Replaces all bits with 0x2, the full-refresh bit, then schedules a rebind; 0x2 lies inside
     * the 0x3 mask that executeBindings tests, so every bound view is updated.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, that is, between a change and the executeBindings call that
     * clears the bits.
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
     * Accepts only variable id 2 and routes it to setIsEditable; any other id returns false, so
     * the caller learns the variable was not set. The value is unboxed to boolean, so a null or
     * non-Boolean object throws instead of returning false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setIsEditable((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 marks the variable as changed. ORing keeps bits that earlier calls set and that have
     * not yet been bound, so several calls before a rebind collapse into one pass that uses the
     * last value. notifyPropertyChanged(2) tells listeners under the same id that setVariable
     * accepts.
     */
    @Override
    public void setIsEditable(boolean IsEditable) {
        this.mIsEditable = IsEditable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * No observable fields are bound, so a field change never leads to a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a change made while the bindings run
        // sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isEditable = mIsEditable;
        java.lang.String isEditableStringCommitTxt = null;

        // The 0x3 mask covers both the variable bit and the full-refresh bit, so either cause
        // recomputes the label. For example, setIsEditable(true) leaves the flags at 0x1, 0x1 &
        // 0x3 is nonzero, and tvCommit gets the first label; false gives the second.
        if ((dirtyFlags & 0x3L) != 0) {
                if (isEditable) {
                        // The 0x8 and 0x4 bits record which branch was taken and go only into the
                        // local copy, never into mDirtyFlags.
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            if (isEditable) {
                    isEditableStringCommitTxt = "下一步";
            }
            else {
                    isEditableStringCommitTxt = "完成";
            }
        }

        // The same mask guards the view updates, so a pass with neither bit set touches no view.
        if ((dirtyFlags & 0x3L) != 0) {

            // The text inputs and ivBack are enabled or disabled. The other image, text and plain
            // view targets only gain or lose clickability and keep their enabled state.
            this.etAccountName.setEnabled(isEditable);
            this.etBankName.setEnabled(isEditable);
            this.etBossName.setEnabled(isEditable);
            this.etId.setEnabled(isEditable);
            this.etPhone.setEnabled(isEditable);
            this.etUnionAccount.setEnabled(isEditable);
            this.etWxCode.setEnabled(isEditable);
            this.ivBack.setEnabled(isEditable);
            this.ivFront.setClickable(isEditable);
            this.ivLicense.setClickable(isEditable);
            this.tvAddLicense.setClickable(isEditable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommit, isEditableStringCommitTxt);
            this.tvPleaseChooseArea.setClickable(isEditable);
            this.tvPleaseChooseBank.setClickable(isEditable);
            this.tvUploadBack.setClickable(isEditable);
            this.tvUploadFront.setClickable(isEditable);
            this.vBack.setClickable(isEditable);
            this.vBgLicense.setClickable(isEditable);
            this.vFront.setClickable(isEditable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
