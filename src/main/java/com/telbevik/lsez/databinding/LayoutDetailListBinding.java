/*
 * Gives callers the two TextViews of a payment detail row as fields once the layout is inflated or
 * bound. The static overloads differ only in whether a parent, an attach flag and a component are
 * given, and any missing component becomes DataBindingUtil's default. Each path names
 * R.layout.layout_detail_list, so the library can build the matching subclass, whose constructor
 * sets the fields.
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
import android.widget.TextView;

import com.telbevik.lsez.R;

/**
 * Binding for R.layout.layout_detail_list: one payment row of an order, the pay way's name and its
 * amount.
 */
public abstract class LayoutDetailListBinding extends ViewDataBinding {
  @NonNull
  public final TextView money;

  @NonNull
  public final TextView name;

  /**
   * money comes before name because parameters follow field names alphabetically, while name comes
   * first in the layout. Subclasses must keep to this order.
   */
  protected LayoutDetailListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      TextView money,
      TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.money = money;
    this.name = name;
  }

  @NonNull
  public static LayoutDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot true, the row is added to root as it is inflated, and the binding still
    // refers to the row, not to root.
    return DataBindingUtil.<LayoutDetailListBinding>inflate(inflater, R.layout.layout_detail_list, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the caller must add getRoot() to a container.
    return DataBindingUtil.<LayoutDetailListBinding>inflate(inflater, R.layout.layout_detail_list, null, false, component);
  }

  public static LayoutDetailListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutDetailListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast holds only when the library built the binding for this layout id.
    return (LayoutDetailListBinding)bind(component, view, R.layout.layout_detail_list);
  }
}
