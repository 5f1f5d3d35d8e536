/*
 * Abstract binding for the check message layout, with final references to a status image, the
 * title view, reason and status texts and a Button, all set once by the protected constructor.
 * Static inflate and bind overloads without a component pass DataBindingUtil.getDefaultComponent()
 * and forward, so each path reaches DataBindingUtil with R.layout.activity_check_message.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.widget.CommonTitleView;

/**
 * Binding for R.layout.activity_check_message: review state of the income account registration, the reason, and one action button.
 */
public abstract class ActivityCheckMessageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivStatus;

    @NonNull
    public final CommonTitleView toolbar;

    @NonNull
    public final TextView tvReason;

    @NonNull
    public final TextView tvStatus;

    /**
     * Typed as Button, so the view at this id must be a Button or a subclass of it, or the cast in
     * the subclass fails.
     */
    @NonNull
    public final Button tvSubmit;

    /**
     * Views in field order; the Impl picks each from its bindings array by slot.
     */
    protected ActivityCheckMessageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ImageView ivStatus, CommonTitleView toolbar, TextView tvReason, TextView tvStatus, Button tvSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivStatus = ivStatus;
        this.toolbar = toolbar;
        this.tvReason = tvReason;
        this.tvStatus = tvStatus;
        this.tvSubmit = tvSubmit;
    }

    @NonNull
    public static ActivityCheckMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The default component is null unless one was set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCheckMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent component) {
        // With attachToRoot true the layout is added to root; the binding is returned in either
        // case.
        return DataBindingUtil.<ActivityCheckMessageBinding>inflate(inflater, R.layout.activity_check_message, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCheckMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCheckMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        // No parent and not attached, so the caller places the root view.
        return DataBindingUtil.<ActivityCheckMessageBinding>inflate(inflater, R.layout.activity_check_message, null, false, component);
    }

    public static ActivityCheckMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCheckMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view must be the root of activity_check_message; the base bind looks up the binding
        // class for that layout id, and the result is cast to this type.
        return (ActivityCheckMessageBinding) bind(component, view, R.layout.activity_check_message);
    }
}
