/*
 * Gives typed access to the views of one inflated item_dishes layout. Every inflate and bind
 * overload ends in DataBindingUtil.inflate or ViewDataBinding.bind with R.layout.item_dishes, and
 * the library builds the concrete binding for that id and returns it through this abstract type.
 * The three view fields are final and set once by the subclass constructor, so callers can read
 * them as soon as inflate returns.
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
 * Views of item_dishes: a dish of a category with its price and a remove button.
 */
public abstract class ItemDishesBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivDelete;
    @NonNull
    public final TextView tvDishName;
    @NonNull
    public final TextView tvDishSpec;

    /**
     * Subclasses pass views they have already found in the inflated tree. _localFieldCount is the
     * number of observed fields the base class tracks. The view parameters follow field-name
     * order, not layout order.
     */
    protected ItemDishesBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ImageView ivDelete, TextView tvDishName, TextView tvDishSpec) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDelete = ivDelete;
        this.tvDishName = tvDishName;
        this.tvDishSpec = tvDishSpec;
    }

    @NonNull
    public static ItemDishesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Substitutes DataBindingUtil's default component. When attachToRoot is false, root only
        // supplies layout params for the new row.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDishesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent component) {
        // Valid only for R.layout.item_dishes, which the mapper turns into ItemDishesBindingImpl.
        return (ItemDishesBinding) DataBindingUtil.<ItemDishesBinding>inflate(inflater, R.layout.item_dishes, root, attachToRoot, component);
    }

    @NonNull
    public static ItemDishesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDishesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        // No parent is given, so the row's own layout params from the XML are not resolved against
        // any container.
        return (ItemDishesBinding) DataBindingUtil.<ItemDishesBinding>inflate(inflater, R.layout.item_dishes, null, false, component);
    }

    public static ItemDishesBinding bind(@NonNull View view) {
        // Wraps a view that was inflated by other means, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDishesBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view must be the root of item_dishes.
        return (ItemDishesBinding) bind(component, view, R.layout.item_dishes);
    }
}
