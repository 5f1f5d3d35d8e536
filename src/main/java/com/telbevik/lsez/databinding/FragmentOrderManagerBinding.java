/*
 * Holds the tab strip and view pager of the order manager layout, along with the static factories
 * that create the binding. Every inflate overload funnels into DataBindingUtil.inflate with
 * R.layout.fragment_order_manager, and bind attaches to a view already inflated from it. The
 * concrete subclass supplies the two views from its slot array. The layout has no variables, so
 * callers only read tabLayout and orderPager.
 */
package com.telbevik.lsez.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telbevik.lsez.R;

/**
 * Binding for R.layout.fragment_order_manager: the status tabs and the pager of order lists.
 */
public abstract class FragmentOrderManagerBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager orderPager;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Parameters follow alphabetical field order, orderPager before tabLayout, which differs from
   * the slot order the subclass uses.
   */
  protected FragmentOrderManagerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      ViewPager orderPager,
      TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orderPager = orderPager;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static FragmentOrderManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Shortcut that passes the default component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOrderManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The generic call infers the return type, so no explicit cast is written. With attachToRoot
    // true and a non-null root, the tree joins that parent.
    return DataBindingUtil.<FragmentOrderManagerBinding>inflate(inflater, R.layout.fragment_order_manager, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrderManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOrderManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent and no attach, so the caller must add the returned root view itself.
    return DataBindingUtil.<FragmentOrderManagerBinding>inflate(inflater, R.layout.fragment_order_manager, null, false, component);
  }

  public static FragmentOrderManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentOrderManagerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root inflated from fragment_order_manager.
    return (FragmentOrderManagerBinding)bind(component, view, R.layout.fragment_order_manager);
  }
}
