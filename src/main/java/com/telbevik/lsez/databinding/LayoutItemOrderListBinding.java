/*
 * Wraps an inflated layout_item_order_list in a binding that offers no view fields, only the root
 * through getRoot(). The inflate overloads let a caller choose the parent, whether to attach, and
 * the component, with DataBindingUtil's default used when none is given. The bind overloads wrap
 * an existing root. Every path passes R.layout.layout_item_order_list, so the library constructs
 * the subclass for that id.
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
 * Binding for R.layout.layout_item_order_list, an empty vertical container for order item rows; no
 * view in it is read by id.
 */
public abstract class LayoutItemOrderListBinding extends ViewDataBinding {
  /**
   * No view parameters: the subclass passes only the component, the root and a field count of 0.
   */
  protected LayoutItemOrderListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutItemOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutItemOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot true, the inflated root is added to root at once, and the returned binding
    // still belongs to the inflated layout.
    return DataBindingUtil.<LayoutItemOrderListBinding>inflate(inflater, R.layout.layout_item_order_list, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutItemOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Returns an unparented root that the caller must place in a container.
    return DataBindingUtil.<LayoutItemOrderListBinding>inflate(inflater, R.layout.layout_item_order_list, null, false, component);
  }

  public static LayoutItemOrderListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutItemOrderListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast holds only if the library built this layout's binding for the view.
    return (LayoutItemOrderListBinding)bind(component, view, R.layout.layout_item_order_list);
  }
}
