/*
 * Holds typed references to the views of the activity_select_dish layout: the title bar, the
 * search box, the dish list with its save button, and the no-dish panel with its two add buttons.
 * The inflate overloads create the views and the binding together through DataBindingUtil. The
 * bind overloads wrap a view already inflated from that layout. Overloads without a component
 * argument fall back to DataBindingUtil's default component, and the fields are filled once by the
 * subclass constructor from its mapped view array.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telbevik.lsez.common.widget.CommonTitleView;

public abstract class ActivitySelectDishBinding extends ViewDataBinding {
    @NonNull
    public final TextView customAdd;
    @NonNull
    public final RecyclerView dishList;
    @NonNull
    public final ImageView imgNoDish;
    @NonNull
    public final LinearLayout layoutDishList;
    @NonNull
    public final RelativeLayout layoutNoDish;
    @NonNull
    public final TextView saveBtn;
    @NonNull
    public final EditText searchDishView;
    @NonNull
    public final TextView templateAdd;
    @NonNull
    public final CommonTitleView title;
    @NonNull
    public final TextView tvNoDish;
    /**
     * localFieldCount goes to the parent, which uses it to size its tracking of observable fields;
     * the subclass passes 0. The view arguments are assigned in the order received, so a caller
     * must pass them in exactly this order.
     */
    protected ActivitySelectDishBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView customAdd
        , RecyclerView dishList
        , ImageView imgNoDish
        , LinearLayout layoutDishList
        , RelativeLayout layoutNoDish
        , TextView saveBtn
        , EditText searchDishView
        , TextView templateAdd
        , CommonTitleView title
        , TextView tvNoDish
    ) {
        super(bindingComponent, root, localFieldCount);
        this.customAdd = customAdd;
        this.dishList = dishList;
        this.imgNoDish = imgNoDish;
        this.layoutDishList = layoutDishList;
        this.layoutNoDish = layoutNoDish;
        this.saveBtn = saveBtn;
        this.searchDishView = searchDishView;
        this.templateAdd = templateAdd;
        this.title = title;
        this.tvNoDish = tvNoDish;
    }

    /**
     * With a parent given, the root view of the layout takes its layout params from that parent,
     * and attachToRoot decides whether it is also added to it.
     */
    @NonNull
    public static ActivitySelectDishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySelectDishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent component) {
        return (ActivitySelectDishBinding)DataBindingUtil.<ActivitySelectDishBinding>inflate(inflater, com.telbevik.lsez.R.layout.activity_select_dish, root, attachToRoot, component);
    }
    @NonNull
    public static ActivitySelectDishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so the layout's root gets no layout params
     * from a parent.
     */
    @NonNull
    public static ActivitySelectDishBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent component) {
        return (ActivitySelectDishBinding)DataBindingUtil.<ActivitySelectDishBinding>inflate(inflater, com.telbevik.lsez.R.layout.activity_select_dish, null, false, component);
    }
    /**
     * Returns the binding for a view that was already inflated from activity_select_dish, using
     * the default component.
     */
    public static ActivitySelectDishBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySelectDishBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        // The layout id is passed so the lookup can match the view to this layout's binding class.
        return (ActivitySelectDishBinding)bind(component, view, com.telbevik.lsez.R.layout.activity_select_dish);
    }
}
