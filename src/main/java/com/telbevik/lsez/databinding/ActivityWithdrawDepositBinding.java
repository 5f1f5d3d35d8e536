/*
 * Declares the view handles for the withdraw-deposit layout and the static ways to get a binding
 * for it. Each inflate overload ends in DataBindingUtil.inflate for
 * R.layout.activity_withdraw_deposit. When the caller leaves them out, it fills in the default
 * component or a null, unattached parent. bind wraps a view that is already inflated. A concrete
 * subclass finds the views and passes them to the protected constructor, which assigns each final
 * field once.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.widget.CommonTitleView;

public abstract class ActivityWithdrawDepositBinding extends ViewDataBinding {
  @NonNull
  public final TextView all;

  @NonNull
  public final TextView balFreeze;

  @NonNull
  public final ImageView delBtn;

  /**
   * Typed as EditText, unlike the TextView fields, so its editing methods are available without a
   * cast.
   */
  @NonNull
  public final EditText edtMoney;

  @NonNull
  public final CommonTitleView toolbar;

  @NonNull
  public final TextView tvBalFreeze;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final Button tvSave;

  /**
   * Receives views that are already found. _localFieldCount is the number of observable fields the
   * subclass tracks, and the library uses it to size its listener storage.
   */
  protected ActivityWithdrawDepositBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView all, TextView balFreeze, ImageView delBtn, EditText edtMoney,
      CommonTitleView toolbar, TextView tvBalFreeze, TextView tvMoney, Button tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.all = all;
    this.balFreeze = balFreeze;
    this.delBtn = delBtn;
    this.edtMoney = edtMoney;
    this.toolbar = toolbar;
    this.tvBalFreeze = tvBalFreeze;
    this.tvMoney = tvMoney;
    this.tvSave = tvSave;
  }

  @NonNull
  public static ActivityWithdrawDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWithdrawDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because the binding the library creates for this layout id is a subclass of
    // this type. With attachToRoot true, the new view is added to root.
    return (ActivityWithdrawDepositBinding)DataBindingUtil.inflate(inflater, R.layout.activity_withdraw_deposit, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityWithdrawDepositBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the four-argument form, but with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWithdrawDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent, the layout params on the XML root are not applied and the view stays
    // detached, so the caller must add it to a container.
    return (ActivityWithdrawDepositBinding)DataBindingUtil.inflate(inflater, R.layout.activity_withdraw_deposit, null, false, bindingComponent);
  }

  public static ActivityWithdrawDepositBinding bind(@NonNull View view) {
    // Delegates using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityWithdrawDepositBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Builds the binding for a view that is already inflated; the view is expected to be the root
    // of activity_withdraw_deposit.
    return (ActivityWithdrawDepositBinding)bind(bindingComponent, view, R.layout.activity_withdraw_deposit);
  }
}
