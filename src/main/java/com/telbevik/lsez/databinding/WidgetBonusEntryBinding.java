/*
 * Declares the binding type for widget_bonus_entry, exposing its ImageView and its
 * VerticalScrollTextView, plus static factories. The inflate overloads create the layout and its
 * binding, and the bind overloads attach to an already inflated root. The views are fixed at
 * construction, and every overload without a component falls back to DataBindingUtil's default.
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

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.widget.VerticalScrollTextView;

/**
 * Holds the picture and scrolling messages of widget_bonus_entry; the wiring is in
 * WidgetBonusEntryBindingImpl.
 */
public abstract class WidgetBonusEntryBinding extends ViewDataBinding {
  /**
   * Both view fields are final, set once by the constructor and never reassigned.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final VerticalScrollTextView msg;

  protected WidgetBonusEntryBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView image, VerticalScrollTextView msg) {
    // The shown subclass passes 0 here, since it observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.msg = msg;
  }

  @NonNull
  public static WidgetBonusEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false it only borrows root's
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetBonusEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (WidgetBonusEntryBinding)DataBindingUtil.inflate(inflater, R.layout.widget_bonus_entry, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static WidgetBonusEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetBonusEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, so the root's layout attributes have no container to apply to.
    return (WidgetBonusEntryBinding)DataBindingUtil.inflate(inflater, R.layout.widget_bonus_entry, null, false, bindingComponent);
  }

  public static WidgetBonusEntryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static WidgetBonusEntryBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be a root inflated from widget_bonus_entry for the library to return a
    // matching binding.
    return (WidgetBonusEntryBinding)bind(bindingComponent, view, R.layout.widget_bonus_entry);
  }
}
