/*
 * Declares typed references to the views of the activity_public_account layout: text inputs, image
 * views, labels and plain View elements. It creates bindings for that layout through static
 * inflate and bind methods, which delegate to DataBindingUtil and use the default component when
 * none is given. The library builds the subclass for the layout, finds the views and hands them to
 * the protected constructor, which fixes them in final fields. It also holds one bindable boolean,
 * mIsEditable, read through getIsEditable, while writes go through setIsEditable, whose body the
 * concrete subclass supplies.
 */
package com.telbevik.lsez.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.widget.ColorTextView;
import com.telbevik.lsez.common.widget.CommonTitleView;
import com.telbevik.lsez.common.widget.CustomEditText;

/**
 * Abstract because setIsEditable has no body here, so instances come only from inflate or bind.
 */
public abstract class ActivityPublicAccountBinding extends ViewDataBinding {
    @NonNull
    public final EditText etAccountName;

    @NonNull
    public final EditText etBankAccount;

    @NonNull
    public final EditText etBankName;

    /**
     * Typed as CustomEditText rather than EditText, so code using it can reach that widget's own
     * methods without a cast.
     */
    @NonNull
    public final CustomEditText etBossName;

    @NonNull
    public final EditText etId;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final EditText etUnionAccount;

    @NonNull
    public final EditText etWxCode;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivFront;

    @NonNull
    public final ImageView ivLicense;

    /**
     * The line fields are plain View, so only View methods such as setVisibility are available on
     * them without a cast.
     */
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
    public final View line7;

    /**
     * toolbar and toolbarView are separate views, and only toolbar has the CommonTitleView type.
     */
    @NonNull
    public final CommonTitleView toolbar;

    @NonNull
    public final View toolbarView;

    @NonNull
    public final TextView tvAddLicense;

    @NonNull
    public final TextView tvBank;

    @NonNull
    public final TextView tvBankName;

    @NonNull
    public final TextView tvBankTips;

    @NonNull
    public final TextView tvCommit;

    @NonNull
    public final TextView tvLabelAccount;

    @NonNull
    public final TextView tvLabelArea;

    @NonNull
    public final TextView tvLabelBankAccount;

    @NonNull
    public final TextView tvLabelBossName;

    @NonNull
    public final TextView tvLabelCreateAccount;

    @NonNull
    public final TextView tvLabelID;

    @NonNull
    public final TextView tvLabelPhone;

    @NonNull
    public final TextView tvLabelUnionAccount;

    @NonNull
    public final TextView tvLabelUploadBossPhoto;

    @NonNull
    public final TextView tvOpenBossPicDemo;

    @NonNull
    public final TextView tvOpenDemo;

    /**
     * ColorTextView rather than TextView, as with tvPleaseChooseBank below.
     */
    @NonNull
    public final ColorTextView tvPleaseChooseArea;

    @NonNull
    public final ColorTextView tvPleaseChooseBank;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTipDetail;

    @NonNull
    public final TextView tvUploadBack;

    @NonNull
    public final TextView tvUploadFront;

    @NonNull
    public final TextView tvWxCode;

    @NonNull
    public final View vBack;

    @NonNull
    public final View vBgLicense;

    @NonNull
    public final View vFront;

    @NonNull
    public final TextView wxCode;

    @Bindable
    protected boolean mIsEditable;

    /**
     * Parameters follow the field order, which is alphabetical by id, and the subclass must pass
     * its views in exactly this order. Many share the type EditText, TextView or View, so swapping
     * two of those would still compile but wire a field to the wrong view.
     */
    protected ActivityPublicAccountBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, EditText etAccountName, EditText etBankAccount, EditText etBankName, CustomEditText etBossName, EditText etId, EditText etPhone, EditText etUnionAccount, EditText etWxCode, ImageView ivBack, ImageView ivFront, ImageView ivLicense, View line1, View line2, View line3, View line33, View line4, View line44, View line5, View line6, View line66, View line7, CommonTitleView toolbar, View toolbarView, TextView tvAddLicense, TextView tvBank, TextView tvBankName, TextView tvBankTips, TextView tvCommit, TextView tvLabelAccount, TextView tvLabelArea, TextView tvLabelBankAccount, TextView tvLabelBossName, TextView tvLabelCreateAccount, TextView tvLabelID, TextView tvLabelPhone, TextView tvLabelUnionAccount, TextView tvLabelUploadBossPhoto, TextView tvOpenBossPicDemo, TextView tvOpenDemo, ColorTextView tvPleaseChooseArea, ColorTextView tvPleaseChooseBank, TextView tvTip, TextView tvTipDetail, TextView tvUploadBack, TextView tvUploadFront, TextView tvWxCode, View vBack, View vBgLicense, View vFront, TextView wxCode) {
        // localFieldCount is passed on untouched, and the library uses it to size its table of
        // observed fields.
        super(bindingComponent, root, localFieldCount);
        this.etAccountName = etAccountName;
        this.etBankAccount = etBankAccount;
        this.etBankName = etBankName;
        this.etBossName = etBossName;
        this.etId = etId;
        this.etPhone = etPhone;
        this.etUnionAccount = etUnionAccount;
        this.etWxCode = etWxCode;
        this.ivBack = ivBack;
        this.ivFront = ivFront;
        this.ivLicense = ivLicense;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line33 = line33;
        this.line4 = line4;
        this.line44 = line44;
        this.line5 = line5;
        this.line6 = line6;
        this.line66 = line66;
        this.line7 = line7;
        this.toolbar = toolbar;
        this.toolbarView = toolbarView;
        this.tvAddLicense = tvAddLicense;
        this.tvBank = tvBank;
        this.tvBankName = tvBankName;
        this.tvBankTips = tvBankTips;
        this.tvCommit = tvCommit;
        this.tvLabelAccount = tvLabelAccount;
        this.tvLabelArea = tvLabelArea;
        this.tvLabelBankAccount = tvLabelBankAccount;
        this.tvLabelBossName = tvLabelBossName;
        this.tvLabelCreateAccount = tvLabelCreateAccount;
        this.tvLabelID = tvLabelID;
        this.tvLabelPhone = tvLabelPhone;
        this.tvLabelUnionAccount = tvLabelUnionAccount;
        this.tvLabelUploadBossPhoto = tvLabelUploadBossPhoto;
        this.tvOpenBossPicDemo = tvOpenBossPicDemo;
        this.tvOpenDemo = tvOpenDemo;
        this.tvPleaseChooseArea = tvPleaseChooseArea;
        this.tvPleaseChooseBank = tvPleaseChooseBank;
        this.tvTip = tvTip;
        this.tvTipDetail = tvTipDetail;
        this.tvUploadBack = tvUploadBack;
        this.tvUploadFront = tvUploadFront;
        this.tvWxCode = tvWxCode;
        this.vBack = vBack;
        this.vBgLicense = vBgLicense;
        this.vFront = vFront;
        this.wxCode = wxCode;
    }

    @NonNull
    public static ActivityPublicAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, with the library's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPublicAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The library returns the subclass it registers for activity_public_account. With
        // attachToRoot false, root only supplies layout parameters.
        return (ActivityPublicAccountBinding) DataBindingUtil.inflate(inflater, R.layout.activity_public_account, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPublicAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPublicAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Returns an unattached tree, so the caller must add the root view to a hierarchy.
        return (ActivityPublicAccountBinding) DataBindingUtil.inflate(inflater, R.layout.activity_public_account, null, false, bindingComponent);
    }

    public static ActivityPublicAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPublicAccountBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id tells the library which subclass to wrap the view in.
        return (ActivityPublicAccountBinding) bind(bindingComponent, view, R.layout.activity_public_account);
    }

    /**
     * Reads the field directly. The field holds Java's default false until something assigns it.
     */
    public boolean getIsEditable() {
        return this.mIsEditable;
    }

    /**
     * The concrete subclass decides how the value is stored and applied. The field is protected,
     * so code outside this package and class hierarchy can change it only through this method.
     */
    public abstract void setIsEditable(boolean z);
}
