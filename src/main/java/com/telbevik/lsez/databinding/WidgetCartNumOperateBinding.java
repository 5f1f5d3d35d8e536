/*
 * Declares the binding type for widget_cart_num_operate, holding two ImageViews and one TextView.
 * Its static factories either inflate the layout or bind an already inflated root. The subclass
 * supplies the three views once through the constructor, and overloads lacking a
 * DataBindingComponent use DataBindingUtil's default.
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

/**
 * Binding of widget_cart_num_operate: the minus button, the count and the plus button.
 */
public abstract class WidgetCartNumOperateBinding extends ViewDataBinding {

    /**
     * Final view references, assigned only in the constructor.
     */
    @NonNull
    public final ImageView add;

    @NonNull
    public final TextView num;

    @NonNull
    public final ImageView reduce;

    protected WidgetCartNumOperateBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView add
        , TextView num
        , ImageView reduce) {
        // The subclass passes 0 local fields, because nothing in the layout is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.add = add;
        this.num = num;
        this.reduce = reduce;
    }

    @NonNull
    public static WidgetCartNumOperateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component, which is null unless
        // DataBindingUtil.setDefaultComponent was called.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetCartNumOperateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true, root becomes the new view's parent; with false, root is used
        // only for layout parameters.
        return DataBindingUtil.<WidgetCartNumOperateBinding>inflate(inflater, R.layout.widget_cart_num_operate, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static WidgetCartNumOperateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetCartNumOperateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the result stands alone and gets no container layout parameters.
        return DataBindingUtil.<WidgetCartNumOperateBinding>inflate(inflater, R.layout.widget_cart_num_operate, null, false, bindingComponent);
    }

    public static WidgetCartNumOperateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast narrows the library's general binding result to this type.
     */
    public static WidgetCartNumOperateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of widget_cart_num_operate.
        return (WidgetCartNumOperateBinding) bind(bindingComponent, view, R.layout.widget_cart_num_operate);
    }
}
