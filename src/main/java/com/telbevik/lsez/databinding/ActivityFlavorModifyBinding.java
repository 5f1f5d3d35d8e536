/*
 * Wraps the flavor-modify layout in typed fields: a plain View named emptyView, a LinearLayout
 * container, a CoordinatorLayout, a title bar and a save TextView. The static inflate overloads
 * and bind use activity_flavor_modify through DataBindingUtil and return the subclass that finds
 * these views. The two-argument inflate forms create a detached tree, while the four-argument form
 * can attach to a given parent.
 */
package com.telbevik.lsez.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.widget.CommonTitleView;

public abstract class ActivityFlavorModifyBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * Kept with its concrete CoordinatorLayout type, so callers need no cast.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CommonTitleView toolbar;

  @NonNull
  public final TextView tvSave;

  /**
   * Assigns each view unchanged after the base class records the root and the field count.
   */
  protected ActivityFlavorModifyBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, View emptyView, LinearLayout llContainer, CoordinatorLayout rootView,
      CommonTitleView toolbar, TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.llContainer = llContainer;
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvSave = tvSave;
  }

  @NonNull
  public static ActivityFlavorModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the call with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFlavorModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // Returns the subclass instance that DataBindingUtil creates for this layout id; attachToRoot
    // decides whether the tree joins root.
    return (ActivityFlavorModifyBinding)DataBindingUtil.<ActivityFlavorModifyBinding>inflate(inflater, R.layout.activity_flavor_modify, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFlavorModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFlavorModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Produces an unattached tree with no parent layout parameters.
    return (ActivityFlavorModifyBinding)DataBindingUtil.<ActivityFlavorModifyBinding>inflate(inflater, R.layout.activity_flavor_modify, null, false, component);
  }

  public static ActivityFlavorModifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityFlavorModifyBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds an existing view instead of inflating a new one; the view must belong to
    // activity_flavor_modify for the cast to hold.
    return (ActivityFlavorModifyBinding)bind(component, view, R.layout.activity_flavor_modify);
  }
}
