/*
 * Declares the binding type for popup_window_flavor_list and the static ways to obtain one. The
 * inflate overloads inflate the layout and return its binding, and the bind overloads wrap a view
 * already inflated from it. Overloads without a DataBindingComponent pass DataBindingUtil's
 * default one.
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
import android.widget.LinearLayout;

import com.telbevik.lsez.R;

/**
 * Binding for popup_window_flavor_list: the container the recommended flavour rows go into.
 */
public abstract class PopupWindowFlavorListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContainer;

  protected PopupWindowFlavorListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llContainer) {
    // _localFieldCount is how many observable fields the subclass tracks;
    // PopupWindowFlavorListBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.llContainer = llContainer;
  }

  @NonNull
  public static PopupWindowFlavorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil.setDefaultComponent last set, or null if
    // nothing was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupWindowFlavorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return DataBindingUtil.<PopupWindowFlavorListBinding>inflate(inflater, R.layout.popup_window_flavor_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PopupWindowFlavorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupWindowFlavorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent and no attaching, the root gets no container layout parameters.
    return DataBindingUtil.<PopupWindowFlavorListBinding>inflate(inflater, R.layout.popup_window_flavor_list, null, false, bindingComponent);
  }

  public static PopupWindowFlavorListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PopupWindowFlavorListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast narrows the library's ViewDataBinding result to this layout's binding type.
    return (PopupWindowFlavorListBinding)bind(bindingComponent, view, R.layout.popup_window_flavor_list);
  }
}
