/*
 * Presents the cookbook-manager layout as two typed fields, a RecyclerView and a title bar. It
 * also offers static inflate and bind entry points for activity_cook_book_manager. Each factory
 * delegates to DataBindingUtil or the base bind, which returns the subclass that locates the
 * views.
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

/**
 * The list is handed over exactly as found; this binding sets no adapter on it.
 */
public abstract class ActivityCookBookManagerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final CommonTitleView toolbar;

  /**
   * Holds the two views exactly as the subclass found them.
   */
  protected ActivityCookBookManagerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rv, CommonTitleView toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityCookBookManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCookBookManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // root may be null; attachToRoot chooses whether the new tree is added to it.
    return (ActivityCookBookManagerBinding)DataBindingUtil.<ActivityCookBookManagerBinding>inflate(inflater, R.layout.activity_cook_book_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCookBookManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCookBookManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates a detached tree with no parent, so the root gets no container layout parameters.
    return (ActivityCookBookManagerBinding)DataBindingUtil.<ActivityCookBookManagerBinding>inflate(inflater, R.layout.activity_cook_book_manager, null, false, component);
  }

  public static ActivityCookBookManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCookBookManagerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Returns the binding for an already inflated view of this layout instead of inflating a new
    // one.
    return (ActivityCookBookManagerBinding)bind(component, view, R.layout.activity_cook_book_manager);
  }
}
