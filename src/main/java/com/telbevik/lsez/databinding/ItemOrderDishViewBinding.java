/*
 * Holds typed references to the seven views of the R.layout.item_order_dish_view layout: five
 * TextViews and two ImageViews. It also offers static factories that inflate that layout or attach
 * to an existing view built from it. Every inflate and bind overload ends in
 * DataBindingUtil.inflate or ViewDataBinding.bind with that layout id. The overloads lacking a
 * DataBindingComponent use DataBindingUtil.getDefaultComponent().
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
 * Abstract, so instances come from the factories below; a subclass such as
 * ItemOrderDishViewBindingImpl supplies the views.
 */
public abstract class ItemOrderDishViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView dishAmount;
    @NonNull
    public final TextView dishFormat;
    @NonNull
    public final TextView dishName;
    @NonNull
    public final TextView dishNum;
    @NonNull
    public final ImageView dishPic;
    @NonNull
    public final ImageView layer;
    @NonNull
    public final TextView revokeDish;
    /**
     * Each view argument is stored once in a final field. _localFieldCount sizes the base class's
     * tracking of observed fields.
     */
    protected ItemOrderDishViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView dishAmount, TextView dishFormat, TextView dishName, TextView dishNum
        , ImageView dishPic, ImageView layer, TextView revokeDish) {
        // The super call must come first in Java, so the base binding exists before the fields are
        // set.
        super(_bindingComponent, _root, _localFieldCount);
        this.dishAmount = dishAmount;
        this.dishFormat = dishFormat;
        this.dishName = dishName;
        this.dishNum = dishNum;
        this.dishPic = dishPic;
        this.layer = layer;
        this.revokeDish = revokeDish;
    }
    @NonNull
    public static ItemOrderDishViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOrderDishViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only provides layout parameters; with true, the inflated
        // row is also added to it.
        return (ItemOrderDishViewBinding)DataBindingUtil.inflate(inflater, R.layout.item_order_dish_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemOrderDishViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOrderDishViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // A null parent and false return a detached row with no parent-derived layout parameters.
        return (ItemOrderDishViewBinding)DataBindingUtil.inflate(inflater, R.layout.item_order_dish_view, null, false, bindingComponent);
    }
    public static ItemOrderDishViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemOrderDishViewBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes the view was inflated from item_order_dish_view.
        return (ItemOrderDishViewBinding)bind(bindingComponent, view, R.layout.item_order_dish_view);
    }
}
