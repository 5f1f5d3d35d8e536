/*
 * Exposes three views of an inflated layout_order_dish_time as public final fields: a LinearLayout
 * named content and two TextViews. Every inflate and bind overload reaches the data binding
 * library with R.layout.layout_order_dish_time, and the overloads without a component substitute
 * DataBindingUtil's default. The library constructs the subclass for that id, which passes the
 * views it finds to the protected constructor.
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

/**
 * Binding of layout_order_dish_time, the header of a batch of ordered dishes: time and dish count.
 */
public abstract class LayoutOrderDishTimeBinding extends ViewDataBinding {

    /**
     * Typed as a LinearLayout, so callers can add child views to it directly.
     */
    @NonNull
    public final LinearLayout content;

    @NonNull
    public final TextView num;

    @NonNull
    public final TextView time;

    /**
     * Parameters run content, num, time, alphabetical by field name. A subclass must pass its
     * mapped views in this order, not in layout order.
     */
    protected LayoutOrderDishTimeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout content
        , TextView num
        , TextView time) {
        // The base constructor records the component, the root and the number of observed fields
        // before the view fields are set.
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.num = num;
        this.time = time;
    }

    @NonNull
    public static LayoutOrderDishTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutOrderDishTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a non-null root and attachToRoot false, root only supplies layout params for the
        // inflated header, and the caller adds the header to a container later.
        return DataBindingUtil.<LayoutOrderDishTimeBinding>inflate(inflater, R.layout.layout_order_dish_time, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutOrderDishTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutOrderDishTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the header's own layout params from the XML are not applied.
        return DataBindingUtil.<LayoutOrderDishTimeBinding>inflate(inflater, R.layout.layout_order_dish_time, null, false, bindingComponent);
    }

    public static LayoutOrderDishTimeBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutOrderDishTimeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of layout_order_dish_time.
        return (LayoutOrderDishTimeBinding) bind(bindingComponent, view, R.layout.layout_order_dish_time);
    }
}
