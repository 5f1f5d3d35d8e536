/*
 * Typed holder for the seven id-bearing views of the activity_manage_dish layout, with static
 * factories that inflate the layout or wrap an existing root through DataBindingUtil. The
 * overloads without a component argument supply DataBindingUtil's default component and delegate
 * to the overloads that take one. Because this class is abstract, each factory returns a concrete
 * subclass, which passes the views in constructor-parameter order to be stored in final fields.
 */
package com.telbevik.lsez.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.widget.CommonTitleView;

public abstract class ActivityManageDishBinding extends ViewDataBinding {
  @NonNull
  public final TextView clickToAdd;
  @NonNull
  public final RelativeLayout dishListContent;
  /**
   * A plain support RecyclerView. This binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView dishListView;
  @NonNull
  public final ImageView imgNoDish;
  @NonNull
  public final RelativeLayout noDish;
  @NonNull
  public final CommonTitleView toolbar;
  @NonNull
  public final TextView tvNoDish;

  /**
   * The parameter order is the contract with the subclass, which passes its bindings in this
   * sequence. clickToAdd and tvNoDish are both TextViews, so swapping them would still compile but
   * would wire the wrong views.
   */
  protected ActivityManageDishBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView clickToAdd, RelativeLayout dishListContent,
      RecyclerView dishListView, ImageView imgNoDish, RelativeLayout noDish,
      CommonTitleView toolbar, TextView tvNoDish) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clickToAdd = clickToAdd;
    this.dishListContent = dishListContent;
    this.dishListView = dishListView;
    this.imgNoDish = imgNoDish;
    this.noDish = noDish;
    this.toolbar = toolbar;
    this.tvNoDish = tvNoDish;
  }

  @NonNull
  public static ActivityManageDishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityManageDishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // No cast is needed here because the generic type argument fixes the return type.
    return DataBindingUtil.<ActivityManageDishBinding>inflate(inflater, R.layout.activity_manage_dish, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityManageDishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityManageDishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null root with attachToRoot false returns a tree that has no parent.
    return DataBindingUtil.<ActivityManageDishBinding>inflate(inflater, R.layout.activity_manage_dish, null, false, bindingComponent);
  }

  public static ActivityManageDishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityManageDishBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes the layout id so that the library can select the matching binding. The cast assumes
    // the view came from this layout.
    return (ActivityManageDishBinding)bind(bindingComponent, view, R.layout.activity_manage_dish);
  }
}
