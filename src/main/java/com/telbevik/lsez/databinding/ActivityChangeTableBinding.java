/*
 * Abstract binding for the change table layout, with final references to a TabLayout, a ViewPager,
 * a tip TextView and the title view, each set once by the protected constructor. Static inflate
 * and bind overloads without a component supply DataBindingUtil.getDefaultComponent() and forward
 * to the overload that takes one. Every path reaches DataBindingUtil with
 * R.layout.activity_change_table and casts the result to this type.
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
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.widget.CommonTitleView;

/**
 * Holds the title, tip and region pager of activity_change_table; the wiring is in
 * ActivityChangeTableBindingImpl.
 */
public abstract class ActivityChangeTableBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager tablePager;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final CommonTitleView title;

  /**
   * Parameters are in field order, which is alphabetical by name.
   */
  protected ActivityChangeTableBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TabLayout tabLayout, ViewPager tablePager, TextView tipText,
      CommonTitleView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.tablePager = tablePager;
    this.tipText = tipText;
    this.title = title;
  }

  @NonNull
  public static ActivityChangeTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChangeTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the layout is added to root; the binding is returned in both cases.
    return (ActivityChangeTableBinding)DataBindingUtil.inflate(inflater, R.layout.activity_change_table, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityChangeTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChangeTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent and no attach, so the caller places the returned root.
    return (ActivityChangeTableBinding)DataBindingUtil.inflate(inflater, R.layout.activity_change_table, null, false, bindingComponent);
  }

  public static ActivityChangeTableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityChangeTableBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of activity_change_table.
    return (ActivityChangeTableBinding)bind(bindingComponent, view, R.layout.activity_change_table);
  }
}
