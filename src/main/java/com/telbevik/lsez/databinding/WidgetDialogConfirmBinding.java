/*
 * Declares the binding type for widget_dialog_confirm, exposing four TextViews, and the static
 * factories that inflate the layout or bind an existing root to get one. The subclass passes the
 * views once, in alphabetical field order. Any overload without a DataBindingComponent uses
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
import android.widget.TextView;

import com.telbevik.lsez.R;

/**
 * Holds the four texts of widget_dialog_confirm; the wiring is in WidgetDialogConfirmBindingImpl.
 */
public abstract class WidgetDialogConfirmBinding extends ViewDataBinding {
  /**
   * All four are final and set only in the constructor.
   */
  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView confirmView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView titleView;

  protected WidgetDialogConfirmBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView cancelView, TextView confirmView, TextView contentView,
      TextView titleView) {
    // The shown subclass passes a local field count of 0, as it tracks no observables.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelView = cancelView;
    this.confirmView = confirmView;
    this.contentView = contentView;
    this.titleView = titleView;
  }

  @NonNull
  public static WidgetDialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless DataBindingUtil.setDefaultComponent set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetDialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root lends only layout parameters and the view is not added to it.
    return (WidgetDialogConfirmBinding)DataBindingUtil.inflate(inflater, R.layout.widget_dialog_confirm, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static WidgetDialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetDialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Detached inflation with no container, so no parent applies the root's layout attributes.
    return (WidgetDialogConfirmBinding)DataBindingUtil.inflate(inflater, R.layout.widget_dialog_confirm, null, false, bindingComponent);
  }

  public static WidgetDialogConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static WidgetDialogConfirmBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must come from widget_dialog_confirm; the cast narrows the generic result.
    return (WidgetDialogConfirmBinding)bind(bindingComponent, view, R.layout.widget_dialog_confirm);
  }
}
