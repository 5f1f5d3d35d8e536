/*
 * Gives typed access to the two views with ids in R.layout.activity_apply_for_money and creates
 * instances of its concrete subclass. The inflate overloads fill in DataBindingUtil's default
 * component when none is given, and they reach DataBindingUtil.inflate with that layout id. The
 * bind overloads wrap a view that was already inflated. The concrete class supplies the views to
 * the protected constructor, which stores them in final fields.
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
import android.widget.Button;
import android.widget.TextView;

import com.telbevik.lsez.R;

/**
 * Views of activity_apply_for_money: the pending amount and the confirm button.
 */
public abstract class ActivityApplyForMoneyBinding extends ViewDataBinding {
  @NonNull
  public final TextView money;

  @NonNull
  public final Button tvSave;

  protected ActivityApplyForMoneyBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView money, Button tvSave) {
    // The concrete class passes a field count of 0, which goes straight to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.money = money;
    this.tvSave = tvSave;
  }

  @NonNull
  public static ActivityApplyForMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component stays null unless the app has set one on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityApplyForMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true and a non-null root, the inflated tree is added to root.
    return (ActivityApplyForMoneyBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_apply_for_money, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityApplyForMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityApplyForMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the caller must place the returned root view itself.
    return (ActivityApplyForMoneyBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_apply_for_money, null, false, bindingComponent);
  }

  public static ActivityApplyForMoneyBinding bind(@NonNull View view) {
    // Uses the default component, in the same way as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view passed in must be the root of activity_apply_for_money.
   */
  public static ActivityApplyForMoneyBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityApplyForMoneyBinding)bind(bindingComponent, view, R.layout.activity_apply_for_money);
  }
}
