/*
 * Holds typed references to the title bar, store list and confirm button of the
 * activity_select_store layout, filled once by the subclass constructor. Static inflate overloads
 * create the views and the binding together through DataBindingUtil. The bind overloads wrap a
 * view already inflated from that layout. Overloads without a component argument use
 * DataBindingUtil's default component.
 */
package com.telbevik.lsez.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telbevik.lsez.common.widget.CommonTitleView;

public abstract class ActivitySelectStoreBinding extends ViewDataBinding {
    @NonNull
    public final TextView confirmBtn;
    @NonNull
    public final RecyclerView storeList;
    @NonNull
    public final CommonTitleView title;
    /**
     * The view arguments are assigned in the order received, so the subclass must pass its slots
     * in exactly this order; localFieldCount goes to the parent to size its observable-field
     * tracking.
     */
    protected ActivitySelectStoreBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView confirmBtn
        , RecyclerView storeList
        , CommonTitleView title
    ) {
        super(bindingComponent, root, localFieldCount);
        this.confirmBtn = confirmBtn;
        this.storeList = storeList;
        this.title = title;
    }

    /**
     * With a parent given, the layout's root takes its layout params from it, and attachToRoot
     * decides whether the root is also added to that parent.
     */
    @NonNull
    public static ActivitySelectStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySelectStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent component) {
        return (ActivitySelectStoreBinding)DataBindingUtil.<ActivitySelectStoreBinding>inflate(inflater, com.telbevik.lsez.R.layout.activity_select_store, root, attachToRoot, component);
    }
    @NonNull
    public static ActivitySelectStoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so the layout's root gets no layout params
     * from a parent.
     */
    @NonNull
    public static ActivitySelectStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent component) {
        return (ActivitySelectStoreBinding)DataBindingUtil.<ActivitySelectStoreBinding>inflate(inflater, com.telbevik.lsez.R.layout.activity_select_store, null, false, component);
    }
    /**
     * Returns the binding for a view already inflated from activity_select_store, using the
     * default component.
     */
    public static ActivitySelectStoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySelectStoreBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        return (ActivitySelectStoreBinding)bind(component, view, com.telbevik.lsez.R.layout.activity_select_store);
    }
}
