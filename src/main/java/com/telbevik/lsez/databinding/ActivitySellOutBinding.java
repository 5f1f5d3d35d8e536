/*
 * Holds typed references to the tab layout, title bar and view pager of the activity_sell_out
 * layout, filled once by the subclass constructor from its mapped view array. Static inflate
 * overloads create the views and the binding through DataBindingUtil, either under a parent or
 * standalone. The bind overloads attach to a view already inflated from that layout. Overloads
 * without a component argument use DataBindingUtil's default component.
 */
package com.telbevik.lsez.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telbevik.lsez.common.widget.CommonTitleView;

public abstract class ActivitySellOutBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final CommonTitleView titleView;
    @NonNull
    public final ViewPager viewpager;
    /**
     * Arguments are assigned in the order received, so the subclass must pass the tab layout, the
     * title and the pager in this order; localFieldCount goes to the parent.
     */
    protected ActivitySellOutBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , TabLayout tabLayout
        , CommonTitleView titleView
        , ViewPager viewpager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.titleView = titleView;
        this.viewpager = viewpager;
    }

    /**
     * With a parent given, the root view takes its layout params from it, and attachToRoot decides
     * whether the root is also added.
     */
    @NonNull
    public static ActivitySellOutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySellOutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent component) {
        return (ActivitySellOutBinding)DataBindingUtil.<ActivitySellOutBinding>inflate(inflater, com.telbevik.lsez.R.layout.activity_sell_out, root, attachToRoot, component);
    }
    @NonNull
    public static ActivitySellOutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so no parent's layout params are applied to
     * the root.
     */
    @NonNull
    public static ActivitySellOutBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent component) {
        return (ActivitySellOutBinding)DataBindingUtil.<ActivitySellOutBinding>inflate(inflater, com.telbevik.lsez.R.layout.activity_sell_out, null, false, component);
    }
    /**
     * Returns the binding for a view already inflated from activity_sell_out, using the default
     * component.
     */
    public static ActivitySellOutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySellOutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        return (ActivitySellOutBinding)bind(component, view, com.telbevik.lsez.R.layout.activity_sell_out);
    }
}
