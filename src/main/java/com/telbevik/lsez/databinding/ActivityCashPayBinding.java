/*
 * Abstract binding type for the cash pay layout: it holds one final reference per view with an id
 * and offers static factories that inflate or attach that layout through DataBindingUtil. Each
 * inflate and bind overload without a DataBindingComponent passes
 * DataBindingUtil.getDefaultComponent() to the overload that takes one, so every path ends in
 * DataBindingUtil with R.layout.activity_cash_pay. The fields are set once in the constructor,
 * which ActivityCashPayBindingImpl calls with views cast from its slot array.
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
import android.widget.EditText;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.widget.CommonTitleView;

/**
 * Binding for R.layout.activity_cash_pay: the views the cash calculator reads and writes, by id.
 */
public abstract class ActivityCashPayBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView cashText;

  @NonNull
  public final EditText discountEdit;

  @NonNull
  public final TextView okBtn;

  @NonNull
  public final TextView remainLabel;

  @NonNull
  public final TextView remainPrice;

  @NonNull
  public final CommonTitleView title;

  /**
   * Parameters come in alphabetical order of the view names, cancelBtn first and title last, and
   * the subclass must pass its slots in that order.
   */
  protected ActivityCashPayBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      TextView cancelBtn,
      TextView cashText,
      EditText discountEdit,
      TextView okBtn,
      TextView remainLabel,
      TextView remainPrice,
      CommonTitleView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.cashText = cashText;
    this.discountEdit = discountEdit;
    this.okBtn = okBtn;
    this.remainLabel = remainLabel;
    this.remainPrice = remainPrice;
    this.title = title;
  }

  @NonNull
  public static ActivityCashPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCashPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityCashPayBinding>inflate(inflater, R.layout.activity_cash_pay, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCashPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCashPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflated without a parent and not attached, so no container's layout params are applied; the
    // caller adds the root view itself.
    return DataBindingUtil.<ActivityCashPayBinding>inflate(inflater, R.layout.activity_cash_pay, null, false, component);
  }

  public static ActivityCashPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCashPayBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of activity_cash_pay; the base bind result is cast to this type.
    return (ActivityCashPayBinding)bind(component, view, R.layout.activity_cash_pay);
  }
}
