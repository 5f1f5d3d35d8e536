/*
 * Gives typed access to the two views of the widget_revoke_dish layout: a CartNumOperateWidget for
 * the count and an EditText for the reason. A subclass constructor hands both in, and they stay
 * final. The static inflate overloads build the layout through DataBindingUtil, with or without a
 * parent. The bind overloads wrap a view already inflated from that layout. Overloads without a
 * component argument fill in DataBindingUtil's default component. Callers only see this abstract
 * type; the object returned is the concrete subclass the library registers for the layout.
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
import com.telbevik.lsez.common.widget.CartNumOperateWidget;

/**
 * Binding of widget_revoke_dish: the count to revoke and the reason typed in.
 */
public abstract class WidgetRevokeDishBinding extends ViewDataBinding {

    /**
     * Set once in the constructor from the view the subclass mapped for this slot, and non-null
     * from then on.
     */
    @NonNull
    public final CartNumOperateWidget cartNumOperate;

    @NonNull
    public final EditText revokeReason;

    protected WidgetRevokeDishBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , CartNumOperateWidget cartNumOperate
        , EditText revokeReason) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cartNumOperate = cartNumOperate;
        this.revokeReason = revokeReason;
    }

    @NonNull
    public static WidgetRevokeDishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, so a component installed as the
        // default also applies to this overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetRevokeDishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the returned root view
        // is not added to it.
        return DataBindingUtil.<WidgetRevokeDishBinding>inflate(inflater, R.layout.widget_revoke_dish, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static WidgetRevokeDishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetRevokeDishBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Uses a null parent and false, so the root comes out detached and without parent layout
        // parameters; the caller must place it, for example as a dialog's content view.
        return DataBindingUtil.<WidgetRevokeDishBinding>inflate(inflater, R.layout.widget_revoke_dish, null, false, bindingComponent);
    }

    public static WidgetRevokeDishBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static WidgetRevokeDishBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of widget_revoke_dish.
        return (WidgetRevokeDishBinding) bind(bindingComponent, view, R.layout.widget_revoke_dish);
    }
}
