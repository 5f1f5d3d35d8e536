/*
 * Gives typed access to the six views with ids in R.layout.activity_account_info and creates
 * instances of its concrete subclass. Each inflate overload that lacks a component supplies
 * DataBindingUtil's default one and ends in DataBindingUtil.inflate with the fixed layout id. The
 * bind overloads wrap a view inflated earlier. The protected constructor receives the views from
 * the concrete class and stores each in a final field. After that, the view references never
 * change, and a caller reads them directly from the fields.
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
import android.widget.Button;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.widget.CommonTitleView;

/**
 * Binding for R.layout.activity_account_info: the registered income account (type, holder, card number, bank) and its modify button.
 */
public abstract class ActivityAccountInfoBinding extends ViewDataBinding {
    @NonNull
    public final CommonTitleView toolbar;

    @NonNull
    public final TextView tvAccountName;

    @NonNull
    public final TextView tvAccountType;

    @NonNull
    public final TextView tvBankCardNo;

    @NonNull
    public final TextView tvBankName;

    @NonNull
    public final Button tvModify;

    /**
     * Views in field order; the Impl picks each from its bindings array by slot.
     */
    protected ActivityAccountInfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            CommonTitleView toolbar, TextView tvAccountName, TextView tvAccountType, TextView tvBankCardNo, TextView tvBankName, Button tvModify) {
        // The field count is passed through to ViewDataBinding; the concrete subclass uses 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.tvAccountName = tvAccountName;
        this.tvAccountType = tvAccountType;
        this.tvBankCardNo = tvBankCardNo;
        this.tvBankName = tvBankName;
        this.tvModify = tvModify;
    }

    @NonNull
    public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default component, which is null if none has been set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The type argument gives the return type directly. attachToRoot only attaches when root
        // is non-null.
        return DataBindingUtil.<ActivityAccountInfoBinding>inflate(inflater, R.layout.activity_account_info, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        // Without a parent, the returned root view is detached, and the caller must add it to a
        // hierarchy.
        return DataBindingUtil.<ActivityAccountInfoBinding>inflate(inflater, R.layout.activity_account_info, null, false, component);
    }

    public static ActivityAccountInfoBinding bind(@NonNull View view) {
        // Uses the default component, in the same way as the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAccountInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast relies on the inherited bind having created the binding class for this layout
        // id.
        return (ActivityAccountInfoBinding) bind(component, view, R.layout.activity_account_info);
    }
}
