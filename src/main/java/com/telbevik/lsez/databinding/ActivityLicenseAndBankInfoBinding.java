/*
 * Declares the typed view fields of the licence and bank information layout, plus static entry
 * points that inflate R.layout.activity_license_and_bank_info or wrap a view inflated from it. The
 * inflate and bind overloads without a component pass on the default DataBindingComponent and then
 * go through DataBindingUtil like the others. The protected constructor only stores the eight
 * views handed in by the concrete subclass. Each field's view type is set by the layout: tipsView
 * is a LinearLayout, title is the custom title view, and the rest are TextViews.
 */
package com.telbevik.lsez.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.widget.CommonTitleView;

/**
 * Binding for R.layout.activity_license_and_bank_info: licence choice, bank card kind choice, the upload tips list and the next step button.
 */
public abstract class ActivityLicenseAndBankInfoBinding extends ViewDataBinding {
    @NonNull
    public final TextView nextStep;

    @NonNull
    public final TextView noLicense;

    @NonNull
    public final TextView officialAccount;

    @NonNull
    public final TextView personalAccount;

    /**
     * Named only text in the layout; what it displays is decided by the code that uses the
     * binding.
     */
    @NonNull
    public final TextView text;

    /**
     * A LinearLayout rather than a TextView, so its contents can be added as child views.
     */
    @NonNull
    public final LinearLayout tipsView;

    @NonNull
    public final CommonTitleView title;

    @NonNull
    public final TextView yesLicense;

    /**
     * Views in field order; the Impl picks each from its bindings array by slot.
     */
    protected ActivityLicenseAndBankInfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            TextView nextStep, TextView noLicense, TextView officialAccount, TextView personalAccount, TextView text, LinearLayout tipsView, CommonTitleView title, TextView yesLicense) {
        // Parameters, and so the fields, are in alphabetical order by name: nextStep is assigned
        // first even though it is the last view in the layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.nextStep = nextStep;
        this.noLicense = noLicense;
        this.officialAccount = officialAccount;
        this.personalAccount = personalAccount;
        this.text = text;
        this.tipsView = tipsView;
        this.title = title;
        this.yesLicense = yesLicense;
    }

    @NonNull
    public static ActivityLicenseAndBankInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The default component is looked up on every call, not cached here.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLicenseAndBankInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent component) {
        // When attachToRoot is true, the root of the returned binding is already a child of root.
        return DataBindingUtil.<ActivityLicenseAndBankInfoBinding>inflate(inflater, R.layout.activity_license_and_bank_info, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLicenseAndBankInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLicenseAndBankInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        // No parent is passed, so the inflated root gets no layout parameters until it is added to
        // a container.
        return DataBindingUtil.<ActivityLicenseAndBankInfoBinding>inflate(inflater, R.layout.activity_license_and_bank_info, null, false, component);
    }

    public static ActivityLicenseAndBankInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLicenseAndBankInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view has to be the root of activity_license_and_bank_info; the result is cast from
        // the general binding type.
        return (ActivityLicenseAndBankInfoBinding) bind(component, view, R.layout.activity_license_and_bank_info);
    }
}
