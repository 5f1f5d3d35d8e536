/*
 * Provides typed references to the six views of a row inflated from item_dish_view, plus the
 * static factories that create the binding. The binding declares no variables, so callers fill the
 * picture, texts and delete button through these fields after inflating or binding. Overloads
 * without a DataBindingComponent hand DataBindingUtil's default one to their counterpart.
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
 * Binding of item_dish_view, one cart row: picture, name, spec line, count, price and delete button.
 */
public abstract class ItemDishViewBinding extends ViewDataBinding {

    /**
     * An image acting as the delete control; the binding sets no click handling on it.
     */
    @NonNull
    public final ImageView delete;

    /**
     * Like the other texts, it is filled by the caller; the binding never writes to it.
     */
    @NonNull
    public final TextView dishAmount;

    @NonNull
    public final TextView dishFormat;

    @NonNull
    public final TextView dishName;

    @NonNull
    public final TextView dishNum;

    /**
     * The binding loads no image into it.
     */
    @NonNull
    public final ImageView dishPic;

    /**
     * The parameters are in alphabetical field order, and the subclass maps each one to its id
     * slot.
     */
    protected ItemDishViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView delete
        , TextView dishAmount
        , TextView dishFormat
        , TextView dishName
        , TextView dishNum
        , ImageView dishPic) {
        super(_bindingComponent, _root, _localFieldCount);
        this.delete = delete;
        this.dishAmount = dishAmount;
        this.dishFormat = dishFormat;
        this.dishName = dishName;
        this.dishNum = dishNum;
        this.dishPic = dishPic;
    }

    @NonNull
    public static ItemDishViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the row to root; false uses root only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDishViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemDishViewBinding>inflate(inflater, R.layout.item_dish_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemDishViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDishViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent container.
        return DataBindingUtil.<ItemDishViewBinding>inflate(inflater, R.layout.item_dish_view, null, false, bindingComponent);
    }

    public static ItemDishViewBinding bind(@NonNull View view) {
        // Uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDishViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of item_dish_view.
        return (ItemDishViewBinding) bind(bindingComponent, view, R.layout.item_dish_view);
    }
}
