/*
 * Holds the two views of a category list row, the name text and the drag handle, along with the
 * static factories that create the row binding. The inflate overloads call DataBindingUtil.inflate
 * with R.layout.item_category, and bind wraps an existing root, so each inflated row gets its own
 * binding that holds its own two views. There are no variables, so the row's text is set in code
 * through tvCategoryName.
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
 * Views of item_category: the category name and the drag handle.
 */
public abstract class ItemCategoryBinding extends ViewDataBinding {
    /**
     * This binding attaches no listeners, so any drag behavior on the handle must be wired by the
     * caller.
     */
    @NonNull
    public final ImageView ivDrag;
    @NonNull
    public final TextView tvCategoryName;

    /**
     * Parameters come in alphabetical order, ivDrag first, though the subclass slots put the name
     * view first.
     */
    protected ItemCategoryBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ImageView ivDrag, TextView tvCategoryName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDrag = ivDrag;
        this.tvCategoryName = tvCategoryName;
    }

    @NonNull
    public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Shortcut that passes the default component registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent component) {
        // Valid only for R.layout.item_category, which the mapper turns into ItemCategoryBindingImpl.
        return (ItemCategoryBinding) DataBindingUtil.<ItemCategoryBinding>inflate(inflater, R.layout.item_category, root, attachToRoot, component);
    }

    @NonNull
    public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        // No parent is given, so row layout params are not resolved against a list. Use the
        // overload taking a root, with attachToRoot false, when they should be.
        return (ItemCategoryBinding) DataBindingUtil.<ItemCategoryBinding>inflate(inflater, R.layout.item_category, null, false, component);
    }

    public static ItemCategoryBinding bind(@NonNull View view) {
        // Delegates with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemCategoryBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view must be the root of item_category.
        return (ItemCategoryBinding) bind(component, view, R.layout.item_category);
    }
}
