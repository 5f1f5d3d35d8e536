/*
 * Binds the confirm-order screen's layout to typed fields, so callers reach its views without
 * lookups. The abstract class keeps one final reference per view that has an id, plus a nested
 * binding for an included section. Its static factories inflate or bind the activity_confirm_order
 * layout through DataBindingUtil, which returns the concrete subclass that fills these fields.
 * Callers use inflate for a fresh view tree or bind for a tree that already exists.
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
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.widget.CommonTitleView;

public abstract class ActivityConfirmOrderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomInfo;

  @NonNull
  public final TextView confirmOrderBtn;

  @NonNull
  public final TextView deskName;

  @NonNull
  public final LinearLayout deskNameView;

  @NonNull
  public final LinearLayout deskView;

  @NonNull
  public final LinearLayout dishLayout;

  @NonNull
  public final TextView dishTotalNum;

  @NonNull
  public final LinearLayout orderDishLayout;

  /**
   * Unlike the other fields, this is a binding of its own for an included layout, so the included
   * views are reached through it rather than directly here.
   */
  @NonNull
  public final LayoutOrderDishTimeBinding orderedDishes;

  @NonNull
  public final TextView payAmount;

  @NonNull
  public final EditText pickNum;

  @NonNull
  public final LinearLayout pickNumView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView selectedDishes;

  @NonNull
  public final TextView tip;

  @NonNull
  public final EditText tipText;

  @NonNull
  public final CommonTitleView title;

  @NonNull
  public final TextView userNum;

  /**
   * Receives every view the subclass has already found and stores each one unchanged;
   * _localFieldCount tells the base class how many observable sources will be tracked.
   */
  protected ActivityConfirmOrderBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomInfo, TextView confirmOrderBtn, TextView deskName,
      LinearLayout deskNameView, LinearLayout deskView, LinearLayout dishLayout,
      TextView dishTotalNum, LinearLayout orderDishLayout,
      LayoutOrderDishTimeBinding orderedDishes, TextView payAmount, EditText pickNum,
      LinearLayout pickNumView, TextView priceText, TextView selectedDishes, TextView tip,
      EditText tipText, CommonTitleView title, TextView userNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomInfo = bottomInfo;
    this.confirmOrderBtn = confirmOrderBtn;
    this.deskName = deskName;
    this.deskNameView = deskNameView;
    this.deskView = deskView;
    this.dishLayout = dishLayout;
    this.dishTotalNum = dishTotalNum;
    this.orderDishLayout = orderDishLayout;
    this.orderedDishes = orderedDishes;
    // Registers the included binding as contained by this one, so the base class treats it as a
    // child of this binding rather than a standalone binding.
    setContainedBinding(this.orderedDishes);
    this.payAmount = payAmount;
    this.pickNum = pickNum;
    this.pickNumView = pickNumView;
    this.priceText = priceText;
    this.selectedDishes = selectedDishes;
    this.tip = tip;
    this.tipText = tipText;
    this.title = title;
    this.userNum = userNum;
  }

  @NonNull
  public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the app-wide default component, so it behaves like the four-argument form
    // called with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // When attachToRoot is true, the inflated tree is added to root; when it is false, root only
    // supplies layout parameters. The cast holds because the layout id selects this binding type.
    return (ActivityConfirmOrderBinding)DataBindingUtil.<ActivityConfirmOrderBinding>inflate(inflater, R.layout.activity_confirm_order, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the new root view gets no layout parameters from a container and is
    // not attached anywhere.
    return (ActivityConfirmOrderBinding)DataBindingUtil.<ActivityConfirmOrderBinding>inflate(inflater, R.layout.activity_confirm_order, null, false, component);
  }

  public static ActivityConfirmOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityConfirmOrderBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps a view that is already inflated instead of creating one; the view must be the root of
    // an activity_confirm_order inflation for the cast to hold.
    return (ActivityConfirmOrderBinding)bind(component, view, R.layout.activity_confirm_order);
  }
}
