/*
 * Holds the views of the activity_manage_dish_format layout: a list view and a title bar, each
 * kept in a final field. The shorter inflate and bind overloads fill in DataBindingUtil's default
 * component and delegate to the longer ones. Those ask DataBindingUtil to inflate or bind that one
 * layout resource and cast the result down to this type. A concrete subclass finds the views and
 * hands them to the protected constructor, so callers never look views up by id themselves.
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

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.widget.CommonTitleView;

public abstract class ActivityManageDishFormatBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView dishFormatListView;

  @NonNull
  public final CommonTitleView toolbar;

  /**
   * Both view fields are final and set only here, so they point at the same views for the
   * binding's whole life; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ActivityManageDishFormatBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView dishFormatListView, CommonTitleView toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dishFormatListView = dishFormatListView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityManageDishFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component here means inflating with and without an explicit component
    // gives the same result when no custom component is installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityManageDishFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because the library maps this layout resource to this binding type; pointing
    // the call at another layout id would fail at run time with a ClassCastException.
    return (ActivityManageDishFormatBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_manage_dish_format, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityManageDishFormatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityManageDishFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent with no attaching means the root's layout parameters are not resolved against
    // any container.
    return (ActivityManageDishFormatBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_manage_dish_format, null, false, bindingComponent);
  }

  public static ActivityManageDishFormatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityManageDishFormatBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an already inflated activity_manage_dish_format layout; the
    // inherited bind returns the binding for it or creates one.
    return (ActivityManageDishFormatBinding)bind(bindingComponent, view, R.layout.activity_manage_dish_format);
  }
}
