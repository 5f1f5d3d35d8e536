/*
 * Exposes the views of the checkout layout as typed public fields, and offers static factories
 * that return a binding for that layout. The inflate overloads pass the activity_check_out layout
 * id to DataBindingUtil, which builds the layout and returns the concrete binding. The bind
 * overloads attach the same type to a view tree that is already inflated. Each overload without a
 * component argument forwards DataBindingUtil.getDefaultComponent(), so every path ends in one of
 * three library calls.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.widget.CommonTitleView;

public abstract class ActivityCheckOutBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor, so a caller can keep a reference for
   * as long as it holds the binding.
   */
  @NonNull
  public final LinearLayout aliPayBookBtn;

  @NonNull
  public final LinearLayout aliPayBtn;

  @NonNull
  public final LinearLayout cashPayBtn;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final EditText discountEdit;

  @NonNull
  public final TextView discountPrice;

  /**
   * The checkout screen's price figures appear as plain TextViews (finalPrice, orderPrice,
   * discountPrice, moling), so callers write their text directly; no bound expression updates
   * them.
   */
  @NonNull
  public final TextView finalPrice;

  @NonNull
  public final TextView moling;

  @NonNull
  public final TextView orderPrice;

  @NonNull
  public final TextView payMethod;

  @NonNull
  public final CommonTitleView title;

  @NonNull
  public final LinearLayout wechatPayBookBtn;

  @NonNull
  public final LinearLayout wechatPayBtn;

  /**
   * Arguments are positional, so the caller must pass views in exactly this order; swapping two
   * views of the same type would compile but point both fields at the wrong widgets.
   */
  protected ActivityCheckOutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout aliPayBookBtn, LinearLayout aliPayBtn,
      LinearLayout cashPayBtn, RelativeLayout contentView, EditText discountEdit,
      TextView discountPrice, TextView finalPrice, TextView moling, TextView orderPrice,
      TextView payMethod, CommonTitleView title, LinearLayout wechatPayBookBtn,
      LinearLayout wechatPayBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aliPayBookBtn = aliPayBookBtn;
    this.aliPayBtn = aliPayBtn;
    this.cashPayBtn = cashPayBtn;
    this.contentView = contentView;
    this.discountEdit = discountEdit;
    this.discountPrice = discountPrice;
    this.finalPrice = finalPrice;
    this.moling = moling;
    this.orderPrice = orderPrice;
    this.payMethod = payMethod;
    this.title = title;
    this.wechatPayBookBtn = wechatPayBookBtn;
    this.wechatPayBtn = wechatPayBtn;
  }

  @NonNull
  public static ActivityCheckOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so that this overload and the one with an explicit component
    // behave the same when none is given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCheckOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot true, the inflated tree is added to root; with false, root only supplies
    // layout parameters and the returned tree stays detached.
    return DataBindingUtil.<ActivityCheckOutBinding>inflate(inflater, R.layout.activity_check_out, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCheckOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCheckOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with attachToRoot false yields a detached tree, which the caller adds itself,
    // for example through setContentView(binding.getRoot()).
    return DataBindingUtil.<ActivityCheckOutBinding>inflate(inflater, R.layout.activity_check_out, null, false, component);
  }

  public static ActivityCheckOutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCheckOutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Delegates to ViewDataBinding.bind with this layout's id; the cast assumes the view was
    // inflated from activity_check_out.
    return (ActivityCheckOutBinding)bind(component, view, R.layout.activity_check_out);
  }
}
