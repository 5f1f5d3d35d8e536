/*
 * Holds typed references to the twelve views of the R.layout.item_flavor layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * inflate and bind overload ends in DataBindingUtil.inflate or ViewDataBinding.bind with
 * R.layout.item_flavor. A subclass such as ItemFlavorBindingImpl then fills the final fields
 * through the protected constructor. The overloads without a DataBindingComponent substitute
 * DataBindingUtil.getDefaultComponent().
 */
package com.telbevik.lsez.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbevik.lsez.R;

/**
 * Abstract, so callers only get an instance from the static factories below, never by calling the
 * constructor directly.
 */
public abstract class ItemFlavorBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clAddTag;
    @NonNull
    public final View divider;
    @NonNull
    public final EditText etFlavorName;
    @NonNull
    public final ImageView ivClear;
    @NonNull
    public final LinearLayout llTags;
    @NonNull
    public final TextView tvAddTag;
    @NonNull
    public final TextView tvDelete;
    @NonNull
    public final TextView tvLabelFlavorName;
    @NonNull
    public final TextView tvLabelFlavorProcedure;
    @NonNull
    public final TextView tvLabelFlavorTags;
    @NonNull
    public final TextView tvPlaceHolder;
    @NonNull
    public final View vBg;
    /**
     * _localFieldCount is handed to ViewDataBinding to size its tracking of observed fields. Each
     * view argument is stored once in a final field, so these references cannot be swapped after
     * construction.
     */
    protected ItemFlavorBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clAddTag, View divider, EditText etFlavorName, ImageView ivClear
        , LinearLayout llTags, TextView tvAddTag, TextView tvDelete, TextView tvLabelFlavorName
        , TextView tvLabelFlavorProcedure, TextView tvLabelFlavorTags, TextView tvPlaceHolder
        , View vBg) {
        // Java requires the super call first, so the base binding is set up before any view field
        // is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.clAddTag = clAddTag;
        this.divider = divider;
        this.etFlavorName = etFlavorName;
        this.ivClear = ivClear;
        this.llTags = llTags;
        this.tvAddTag = tvAddTag;
        this.tvDelete = tvDelete;
        this.tvLabelFlavorName = tvLabelFlavorName;
        this.tvLabelFlavorProcedure = tvLabelFlavorProcedure;
        this.tvLabelFlavorTags = tvLabelFlavorTags;
        this.tvPlaceHolder = tvPlaceHolder;
        this.vBg = vBg;
    }
    @NonNull
    public static ItemFlavorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload, so a null default component is passed through
        // unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFlavorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated row is added to root; with false, root only supplies
        // layout parameters and the row stays detached.
        return (ItemFlavorBinding)DataBindingUtil.inflate(inflater, R.layout.item_flavor, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemFlavorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFlavorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent and false, so the row is returned detached and gets no layout
        // parameters from any parent.
        return (ItemFlavorBinding)DataBindingUtil.inflate(inflater, R.layout.item_flavor, null, false, bindingComponent);
    }
    public static ItemFlavorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemFlavorBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Uses the inherited static ViewDataBinding.bind with the layout id; the cast assumes the
        // view was inflated from item_flavor.
        return (ItemFlavorBinding)bind(bindingComponent, view, R.layout.item_flavor);
    }
}
