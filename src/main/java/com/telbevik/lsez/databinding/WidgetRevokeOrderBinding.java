/*
 * Gives typed access to the single EditText of the widget_revoke_order layout, where the reason is
 * typed. A subclass constructor hands in the view, and it stays final. The inflate overloads build
 * the layout through DataBindingUtil, and the bind overloads wrap a view already inflated from it.
 * Overloads without a component use DataBindingUtil's default component.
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

import com.telbevik.lsez.R;

/**
 * Binding of widget_revoke_order: the reason typed in.
 */
public abstract class WidgetRevokeOrderBinding extends ViewDataBinding {

    /**
     * Assigned once from the subclass's mapped view for slot 1, and non-null from then on.
     */
    @NonNull
    public final EditText revokeReason;

    protected WidgetRevokeOrderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , EditText revokeReason) {
        super(_bindingComponent, _root, _localFieldCount);
        this.revokeReason = revokeReason;
    }

    @NonNull
    public static WidgetRevokeOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, with DataBindingUtil's current default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetRevokeOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only lends its layout parameters and the returned root is
        // not added to it.
        return DataBindingUtil.<WidgetRevokeOrderBinding>inflate(inflater, R.layout.widget_revoke_order, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static WidgetRevokeOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetRevokeOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The root is inflated with no parent and returned detached; it must be added to a
        // container or dialog by the caller.
        return DataBindingUtil.<WidgetRevokeOrderBinding>inflate(inflater, R.layout.widget_revoke_order, null, false, bindingComponent);
    }

    public static WidgetRevokeOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only for views inflated from widget_revoke_order, because the layout id
     * selects which binding class the library builds.
     */
    public static WidgetRevokeOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of widget_revoke_order.
        return (WidgetRevokeOrderBinding) bind(bindingComponent, view, R.layout.widget_revoke_order);
    }
}
