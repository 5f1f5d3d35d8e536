/*
 * Declares the view holder for the personal account layout: one public final field per view,
 * filled once through the constructor, plus a bindable isEditable flag. The static inflate and
 * bind methods go through DataBindingUtil, either inflating the activity_personal_account layout
 * or attaching to a view already inflated from it. Because this class is abstract, the instance
 * they return is a concrete subclass, which supplies the views and implements setIsEditable.
 * Overloads without a component fall back to DataBindingUtil's default component. Callers read the
 * fields directly and switch the form's editable state through setIsEditable.
 */
package com.telbevik.lsez.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevik.lsez.common.widget.CommonTitleView;
import com.telbevik.lsez.common.widget.CustomEditText;

public abstract class ActivityPersonalAccountBinding extends ViewDataBinding {
    @NonNull
    public final EditText etBankAccount;
    @NonNull
    public final EditText etBankName;
    @NonNull
    public final EditText etCode;
    @NonNull
    public final EditText etID;
    /**
     * Unlike the other inputs this field is a CustomEditText, so the layout view in its slot must
     * be of that type or the subclass cast fails.
     */
    @NonNull
    public final CustomEditText etName;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final EditText etWxCode;
    /**
     * A ConstraintLayout Group, so visibility set on it applies to all the views it references at
     * once.
     */
    @NonNull
    public final Group groupCode;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivFront;
    @NonNull
    public final View line1;
    @NonNull
    public final View line2;
    @NonNull
    public final View line3;
    @NonNull
    public final View line33;
    @NonNull
    public final View line4;
    @NonNull
    public final View line44;
    @NonNull
    public final View line5;
    @NonNull
    public final View line6;
    @NonNull
    public final View line66;
    @NonNull
    public final CommonTitleView toolbar;
    @NonNull
    public final View toolbarView;
    @NonNull
    public final TextView tvBank;
    @NonNull
    public final TextView tvBankName;
    @NonNull
    public final TextView tvBankTips;
    @NonNull
    public final TextView tvCommit;
    @NonNull
    public final TextView tvLabeBossName;
    @NonNull
    public final TextView tvLabelArea;
    @NonNull
    public final TextView tvLabelBankAccount;
    @NonNull
    public final TextView tvLabelCode;
    @NonNull
    public final TextView tvLabelID;
    @NonNull
    public final TextView tvLabelPhone;
    @NonNull
    public final TextView tvLabelUploadBossPhoto;
    @NonNull
    public final com.telbevik.lsez.common.widget.ColorTextView tvPleaseChooseArea;
    @NonNull
    public final com.telbevik.lsez.common.widget.ColorTextView tvPleaseChooseBank;
    @NonNull
    public final TextView tvSendCode;
    @NonNull
    public final TextView tvUploadBack;
    @NonNull
    public final TextView tvUploadFront;
    @NonNull
    public final View vBack;
    @NonNull
    public final View vFront;
    @NonNull
    public final TextView wxCode;
    @NonNull
    public final TextView tvWxCode;
    @NonNull
    public final TextView tvOpenBossPicDemo;

    /**
     * Written by setIsEditable in the subclass and read by getIsEditable; as a Java boolean it is
     * false until first set.
     */
    @Bindable
    protected boolean mIsEditable;

    /**
     * The parameter order differs from the field order above (tvOpenBossPicDemo and tvWxCode sit
     * elsewhere). Subclasses pass views by position, so reordering parameters of the same type
     * would silently swap views.
     */
    protected ActivityPersonalAccountBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , EditText etBankAccount
            , EditText etBankName
            , EditText etCode
            , EditText etID
            , CustomEditText etName
            , EditText etPhone
            , EditText etWxCode
            , Group groupCode
            , ImageView ivBack
            , ImageView ivFront
            , View line1
            , View line2
            , View line3
            , View line33
            , View line4
            , View line44
            , View line5
            , View line6
            , View line66
            , CommonTitleView toolbar
            , View toolbarView
            , TextView tvBank
            , TextView tvBankName
            , TextView tvBankTips
            , TextView tvCommit
            , TextView tvLabeBossName
            , TextView tvLabelArea
            , TextView tvLabelBankAccount
            , TextView tvLabelCode
            , TextView tvLabelID
            , TextView tvLabelPhone
            , TextView tvLabelUploadBossPhoto
            , TextView tvOpenBossPicDemo
            , com.telbevik.lsez.common.widget.ColorTextView tvPleaseChooseArea
            , com.telbevik.lsez.common.widget.ColorTextView tvPleaseChooseBank
            , TextView tvSendCode
            , TextView tvUploadBack
            , TextView tvUploadFront
            , TextView tvWxCode
            , View vBack
            , View vFront
            , TextView wxCode
            ) {
        // localFieldCount tells the base class how many observable fields the subclass tracks; the
        // subclass shown passes 0.
        super(bindingComponent, root, localFieldCount);
        this.etBankAccount = etBankAccount;
        this.etBankName = etBankName;
        this.etCode = etCode;
        this.etID = etID;
        this.etName = etName;
        this.etPhone = etPhone;
        this.etWxCode = etWxCode;
        this.groupCode = groupCode;
        this.ivBack = ivBack;
        this.ivFront = ivFront;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line33 = line33;
        this.line4 = line4;
        this.line44 = line44;
        this.line5 = line5;
        this.line6 = line6;
        this.line66 = line66;
        this.toolbar = toolbar;
        this.toolbarView = toolbarView;
        this.tvBank = tvBank;
        this.tvBankName = tvBankName;
        this.tvBankTips = tvBankTips;
        this.tvCommit = tvCommit;
        this.tvLabeBossName = tvLabeBossName;
        this.tvLabelArea = tvLabelArea;
        this.tvLabelBankAccount = tvLabelBankAccount;
        this.tvLabelCode = tvLabelCode;
        this.tvLabelID = tvLabelID;
        this.tvLabelPhone = tvLabelPhone;
        this.tvLabelUploadBossPhoto = tvLabelUploadBossPhoto;
        this.tvPleaseChooseArea = tvPleaseChooseArea;
        this.tvPleaseChooseBank = tvPleaseChooseBank;
        this.tvSendCode = tvSendCode;
        this.tvUploadBack = tvUploadBack;
        this.tvUploadFront = tvUploadFront;
        this.vBack = vBack;
        this.vFront = vFront;
        this.wxCode = wxCode;
        this.tvWxCode = tvWxCode;
        this.tvOpenBossPicDemo = tvOpenBossPicDemo;
    }

    /**
     * ActivityPersonalAccountBindingImpl implements this by storing the value, marking it dirty,
     * notifying observers and requesting a rebind.
     */
    public abstract void setIsEditable(boolean isEditable);
    /**
     * Returns the last stored value, not anything read back from the views.
     */
    public boolean getIsEditable() {
        return mIsEditable;
    }

    /**
     * Uses the default component; attachToRoot decides whether the new tree is added to root, and
     * otherwise root only supplies layout parameters.
     */
    @NonNull
    public static ActivityPersonalAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Core inflate overload; DataBindingUtil inflates the layout and builds its binding with the
     * given component, which may be null.
     */
    @NonNull
    public static ActivityPersonalAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPersonalAccountBinding)DataBindingUtil.<ActivityPersonalAccountBinding>inflate(inflater, com.telbevik.lsez.R.layout.activity_personal_account, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPersonalAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent and false, so the returned root is detached and has no parent layout
     * parameters.
     */
    @NonNull
    public static ActivityPersonalAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPersonalAccountBinding)DataBindingUtil.<ActivityPersonalAccountBinding>inflate(inflater, com.telbevik.lsez.R.layout.activity_personal_account, null, false, bindingComponent);
    }
    /**
     * Binds a view already inflated from this layout instead of inflating a new one, using the
     * default component.
     */
    public static ActivityPersonalAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes the layout id to ViewDataBinding.bind, which builds the binding for that layout
     * around the given view.
     */
    public static ActivityPersonalAccountBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPersonalAccountBinding)bind(bindingComponent, view, com.telbevik.lsez.R.layout.activity_personal_account);
    }
}
