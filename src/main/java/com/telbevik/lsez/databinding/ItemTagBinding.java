/*
 * Wraps an inflated item_tag layout in a binding that exposes only the root view. All six static
 * methods end in DataBindingUtil.inflate or ViewDataBinding.bind with R.layout.item_tag. The
 * overloads without a component fill in DataBindingUtil's default. Because no view fields exist,
 * callers reach the tag's contents through getRoot().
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

import com.telbevik.lsez.R;

/**
 * Binding for item_tag. FlavorBox inflates this layout directly and looks its views up by id, so no view is exposed here.
 */
public abstract class ItemTagBinding extends ViewDataBinding {
  /**
   * Takes no view arguments: the subclass passes only the component, the root and a field count of
   * 0.
   */
  protected ItemTagBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The generic argument types the result, and the library returns the subclass it builds for
    // R.layout.item_tag.
    return DataBindingUtil.<ItemTagBinding>inflate(inflater, R.layout.item_tag, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Detached inflation: with no parent given, the root's layout params from the XML are not
    // applied.
    return DataBindingUtil.<ItemTagBinding>inflate(inflater, R.layout.item_tag, null, false, bindingComponent);
  }

  public static ItemTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemTagBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on the library building this layout's binding for the view.
    return (ItemTagBinding)bind(bindingComponent, view, R.layout.item_tag);
  }
}
