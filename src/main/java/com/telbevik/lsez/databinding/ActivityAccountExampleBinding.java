/*
 * Gives typed access to the four views with ids in R.layout.activity_account_example and creates
 * instances of its concrete subclass. The inflate overloads without a component pass
 * DataBindingUtil's default one and reach DataBindingUtil.inflate with the fixed layout id. The
 * bind overloads go through the inherited bind instead. The views arrive once through the
 * protected constructor and are never reassigned.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.widget.CommonTitleView;

/**
 * Binding for R.layout.activity_account_example: one example picture of a certification photo with its title and tips.
 */
public abstract class ActivityAccountExampleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivExample;

    @NonNull
    public final CommonTitleView toolbar;

    @NonNull
    public final TextView tvExampleTips;

    @NonNull
    public final TextView tvExampleTitle;

    /**
     * Views in field order; the Impl picks each from its bindings array by slot.
     */
    protected ActivityAccountExampleBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ImageView ivExample, CommonTitleView toolbar, TextView tvExampleTips, TextView tvExampleTitle) {
        // The field count is forwarded as given; the concrete subclass passes 0, so nothing is
        // observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivExample = ivExample;
        this.toolbar = toolbar;
        this.tvExampleTips = tvExampleTips;
        this.tvExampleTitle = tvExampleTitle;
    }

    @NonNull
    public static ActivityAccountExampleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Same as the four-argument form, with the default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAccountExampleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The type argument fixes the result type, so no cast is written here, unlike the bind
        // overload below. With attachToRoot true and a non-null root, the inflated tree is added
        // to root.
        return DataBindingUtil.<ActivityAccountExampleBinding>inflate(inflater, R.layout.activity_account_example, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAccountExampleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAccountExampleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        // A null parent and attachToRoot false return a root that belongs to no view group.
        return DataBindingUtil.<ActivityAccountExampleBinding>inflate(inflater, R.layout.activity_account_example, null, false, component);
    }

    public static ActivityAccountExampleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAccountExampleBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Looks up or creates the binding for a view that was already inflated from this layout.
        return (ActivityAccountExampleBinding) bind(component, view, R.layout.activity_account_example);
    }
}
