/*
 * Exposes the one TextView of the item_choose_unit layout and the static ways to obtain a binding
 * for it. Overloads lacking a DataBindingComponent pass DataBindingUtil's default one to the
 * matching overload, which inflates or binds R.layout.item_choose_unit. A subclass locates the
 * view and hands it to the constructor. The field carries the name tvCategory, the same name as in
 * the category item binding.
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
 * Binding for item_choose_unit: one unit of the unit picker.
 */
public abstract class ItemChooseUnitBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCategory;

  /**
   * Stores the view found by the subclass and passes the count of watched observable fields to the
   * base class unchanged.
   */
  protected ItemChooseUnitBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView tvCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCategory = tvCategory;
  }

  @NonNull
  public static ItemChooseUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; root may be null when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChooseUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ItemChooseUnitBinding>inflate(inflater, R.layout.item_choose_unit, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemChooseUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChooseUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent container, so no container layout parameters are applied.
    return DataBindingUtil.<ItemChooseUnitBinding>inflate(inflater, R.layout.item_choose_unit, null, false, bindingComponent);
  }

  public static ItemChooseUnitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemChooseUnitBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast succeeds only for a view inflated from item_choose_unit.
    return (ItemChooseUnitBinding)bind(bindingComponent, view, R.layout.item_choose_unit);
  }
}
