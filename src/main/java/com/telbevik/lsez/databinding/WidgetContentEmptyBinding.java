/*
 * Declares the binding type for widget_content_empty, holding its ImageView and TextView. Its
 * static factories either inflate the layout into a new binding or bind a root inflated earlier.
 * The views are set once by the constructor, and overloads without a component use
 * DataBindingUtil's default.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevik.lsez.R;

/**
 * Holds the picture and text of widget_content_empty; the wiring is in WidgetContentEmptyBindingImpl.
 */
public abstract class WidgetContentEmptyBinding extends ViewDataBinding {
  /**
   * Final; the subclass fills both fields from its slot array in one constructor call.
   */
  @NonNull
  public final ImageView pic;

  @NonNull
  public final TextView text;

  protected WidgetContentEmptyBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView pic, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pic = pic;
    this.text = text;
  }

  @NonNull
  public static WidgetContentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetContentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast narrows the inflated binding; with attachToRoot false, root only lends layout
    // parameters.
    return (WidgetContentEmptyBinding)DataBindingUtil.inflate(inflater, R.layout.widget_content_empty, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static WidgetContentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetContentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached, with no parent to supply layout parameters.
    return (WidgetContentEmptyBinding)DataBindingUtil.inflate(inflater, R.layout.widget_content_empty, null, false, bindingComponent);
  }

  public static WidgetContentEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static WidgetContentEmptyBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Works only on a root from widget_content_empty, since the lookup uses that layout id.
    return (WidgetContentEmptyBinding)bind(bindingComponent, view, R.layout.widget_content_empty);
  }
}
