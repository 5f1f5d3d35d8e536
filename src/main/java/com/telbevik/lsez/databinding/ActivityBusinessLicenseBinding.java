/*
 * Gives typed access to the ten views with ids in R.layout.activity_business_license. These are
 * three editable fields, an image and several text views, and this class creates instances of its
 * concrete subclass. Each inflate overload without a component supplies DataBindingUtil's default
 * one and ends in DataBindingUtil.inflate with the fixed layout id. The bind overloads wrap a view
 * already inflated from that layout. The protected constructor takes the views from the concrete
 * class in field order and stores each in a final field. A caller reads or listens to the views
 * directly; this class copies no values between them and the code.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.widget.CommonTitleView;

/**
 * Binding for R.layout.activity_business_license: business licence photo, registration number, operator name and licence name.
 */
public abstract class ActivityBusinessLicenseBinding extends ViewDataBinding {
    @NonNull
    public final TextView checkDemo;

    @NonNull
    public final EditText creditNum;

    @NonNull
    public final EditText licenseName;

    @NonNull
    public final TextView licenseNameTip;

    @NonNull
    public final ImageView licensePic;

    @NonNull
    public final EditText name;

    @NonNull
    public final TextView nameTitle;

    @NonNull
    public final TextView nextStep;

    @NonNull
    public final TextView selectLicensePic;

    @NonNull
    public final CommonTitleView title;

    /**
     * Views in field order; the Impl picks each from its bindings array by slot.
     */
    protected ActivityBusinessLicenseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            TextView checkDemo, EditText creditNum, EditText licenseName, TextView licenseNameTip, ImageView licensePic, EditText name, TextView nameTitle, TextView nextStep, TextView selectLicensePic, CommonTitleView title) {
        // The field count goes straight to ViewDataBinding. Each view is then assigned once, and
        // the views are never replaced after construction.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkDemo = checkDemo;
        this.creditNum = creditNum;
        this.licenseName = licenseName;
        this.licenseNameTip = licenseNameTip;
        this.licensePic = licensePic;
        this.name = name;
        this.nameTitle = nameTitle;
        this.nextStep = nextStep;
        this.selectLicensePic = selectLicensePic;
        this.title = title;
    }

    @NonNull
    public static ActivityBusinessLicenseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates with the default component, which stays null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBusinessLicenseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The type argument fixes the result type, so no cast is needed. A null root leaves the
        // inflated tree unattached, whatever attachToRoot says.
        return DataBindingUtil.<ActivityBusinessLicenseBinding>inflate(inflater, R.layout.activity_business_license, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityBusinessLicenseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBusinessLicenseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        // No parent is given, so the returned root is detached until the caller adds it.
        return DataBindingUtil.<ActivityBusinessLicenseBinding>inflate(inflater, R.layout.activity_business_license, null, false, component);
    }

    public static ActivityBusinessLicenseBinding bind(@NonNull View view) {
        // Uses the default component, in the same way as the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBusinessLicenseBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast relies on the inherited bind having built the binding class for this layout id.
        return (ActivityBusinessLicenseBinding) bind(component, view, R.layout.activity_business_license);
    }
}
