/*
 * Exposes the five views of the common dialog layout as public final fields and offers inflate and
 * bind factories for it. Every inflate overload reaches DataBindingUtil.inflate with
 * R.layout.dialog_common. It substitutes the default component and, in the forms without a parent,
 * uses a null parent and does not attach. The concrete subclass finds the views in the inflated
 * tree and passes them, already cast, to the protected constructor.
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

public abstract class DialogCommonBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleDetails;

  /**
   * Typed as a plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View vBg;

  /**
   * Fields are set once here and never reassigned. The parameter order decides which found view
   * lands in which field.
   */
  protected DialogCommonBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvConfirm, TextView tvTitle, TextView tvTitleDetails, View vBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.tvTitleDetails = tvTitleDetails;
    this.vBg = vBg;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, which can be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Returns the binding the library creates for dialog_common, cast to this type.
    return (DialogCommonBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_common, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent and false, the layout params on the XML root are dropped, and the caller
    // must add the view itself.
    return (DialogCommonBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_common, null, false, bindingComponent);
  }

  public static DialogCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogCommonBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view that is already inflated from dialog_common.
    return (DialogCommonBinding)bind(bindingComponent, view, R.layout.dialog_common);
  }
}
