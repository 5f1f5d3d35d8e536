/*
 * Declares the typed view fields of the identity verification layout and the static entry points
 * that produce a binding for it. Every inflate overload ends in DataBindingUtil.inflate with
 * R.layout.activity_id_verify, and the default DataBindingComponent is filled in when none is
 * passed. The bind overloads wrap a view that is already inflated in the same way. The protected
 * constructor only stores the four views handed in by the concrete subclass, which decides which
 * mapped view goes into which field.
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
 * Binding for R.layout.activity_id_verify: the administrator phone the verification code goes to, and the button that sends it.
 */
public abstract class ActivityIdVerifyBinding extends ViewDataBinding {
    @NonNull
    public final CommonTitleView toolbar;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final Button tvSendCode;

    @NonNull
    public final TextView tvTip;

    /**
     * Views in field order; the Impl picks each from its bindings array by slot.
     */
    protected ActivityIdVerifyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            CommonTitleView toolbar, TextView tvPhone, Button tvSendCode, TextView tvTip) {
        // The super constructor has to run first; the field count comes from the subclass, which
        // passes 0 because nothing observable is tracked.
        super(_bindingComponent, _root, _localFieldCount);
        // Parameters, and so the fields, are in alphabetical order by name, not in the order the
        // views appear in the layout.
        this.toolbar = toolbar;
        this.tvPhone = tvPhone;
        this.tvSendCode = tvSendCode;
        this.tvTip = tvTip;
    }

    @NonNull
    public static ActivityIdVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIdVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent component) {
        // With attachToRoot false, root only supplies layout parameters, and the returned
        // binding's root view has no parent yet.
        return DataBindingUtil.<ActivityIdVerifyBinding>inflate(inflater, R.layout.activity_id_verify, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityIdVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIdVerifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        // No container is passed, so the inflated root gets no layout parameters from a parent.
        return DataBindingUtil.<ActivityIdVerifyBinding>inflate(inflater, R.layout.activity_id_verify, null, false, component);
    }

    public static ActivityIdVerifyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityIdVerifyBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view has to be the root of activity_id_verify; the result comes back as the general
        // binding type and is cast here.
        return (ActivityIdVerifyBinding) bind(component, view, R.layout.activity_id_verify);
    }
}
