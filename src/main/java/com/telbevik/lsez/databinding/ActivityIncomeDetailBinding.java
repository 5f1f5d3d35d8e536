/*
 * Binds the income detail layout, whose only typed view is its title bar, and offers static ways
 * to inflate or attach that binding. Each inflate overload passes R.layout.activity_income_detail
 * to DataBindingUtil and casts the general ViewDataBinding it gets back to this class. When no
 * DataBindingComponent is given, the default one is used. The constructor stores the title view
 * handed in by the concrete subclass.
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
import com.telbevik.lsez.common.widget.CommonTitleView;

/**
 * Views of activity_income_detail: the title bar over the container of the balance detail list.
 */
public abstract class ActivityIncomeDetailBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleView toolbar;

  protected ActivityIncomeDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CommonTitleView toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    // The subclass supplies this from slot 1 of its bindings array.
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityIncomeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityIncomeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The generic type here is ViewDataBinding, so this cast relies on the layout id resolving to
    // a binding of this class.
    return (ActivityIncomeDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_income_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityIncomeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityIncomeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent and attachToRoot false, the caller has to add the returned root view to a
    // container.
    return (ActivityIncomeDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_income_detail, null, false, bindingComponent);
  }

  public static ActivityIncomeDetailBinding bind(@NonNull View view) {
    // Same as the two-argument overload, with the default component filled in.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view passed in must be the root of activity_income_detail.
   */
  public static ActivityIncomeDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityIncomeDetailBinding)bind(bindingComponent, view, R.layout.activity_income_detail);
  }
}
