/*
 * Exposes the views of the close-order layout as typed public fields and offers static factories
 * that return a binding for that layout. The views include two rows, each with a label and a
 * CheckBox, two separators, an EditText for free text, refund texts and a TextView used as a
 * confirm control. The inflate overloads pass R.layout.activity_close_order to DataBindingUtil,
 * and the bind overloads wrap an already inflated tree. Each overload without a component argument
 * forwards DataBindingUtil.getDefaultComponent().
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.widget.CommonTitleView;

public abstract class ActivityCloseOrderBinding extends ViewDataBinding {
  /**
   * Holds the CheckBox of the first row; its checked state is read directly, as no binding
   * expression mirrors it into data.
   */
  @NonNull
  public final CheckBox checkbox1;

  @NonNull
  public final CheckBox checkbox2;

  /**
   * The confirm control is a TextView rather than a Button, so a click listener is set on it like
   * on any other view.
   */
  @NonNull
  public final TextView confirmBtn;

  /**
   * Typed as plain View, so only View methods such as setVisibility are available without a cast.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final EditText otherReason;

  @NonNull
  public final TextView reason;

  /**
   * The row container is separate from its label and CheckBox, so a click on the whole row can be
   * handled independently of the box itself.
   */
  @NonNull
  public final LinearLayout reason1;

  @NonNull
  public final TextView reason1Text;

  @NonNull
  public final LinearLayout reason2;

  @NonNull
  public final TextView reason2Text;

  /**
   * Holds the container of the refund texts; hiding it hides refundText and refundPrice together.
   */
  @NonNull
  public final RelativeLayout refundLayout;

  @NonNull
  public final TextView refundPrice;

  @NonNull
  public final TextView refundText;

  @NonNull
  public final TextView tip;

  @NonNull
  public final CommonTitleView toolbar;

  /**
   * Parameters are positional and mostly share types, so the caller's argument order alone decides
   * which view lands in which field.
   */
  protected ActivityCloseOrderBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkbox1, CheckBox checkbox2, TextView confirmBtn,
      View divider1, View divider2, EditText otherReason, TextView reason, LinearLayout reason1,
      TextView reason1Text, LinearLayout reason2, TextView reason2Text,
      RelativeLayout refundLayout, TextView refundPrice, TextView refundText, TextView tip,
      CommonTitleView toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox1 = checkbox1;
    this.checkbox2 = checkbox2;
    this.confirmBtn = confirmBtn;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.otherReason = otherReason;
    this.reason = reason;
    this.reason1 = reason1;
    this.reason1Text = reason1Text;
    this.reason2 = reason2;
    this.reason2Text = reason2Text;
    this.refundLayout = refundLayout;
    this.refundPrice = refundPrice;
    this.refundText = refundText;
    this.tip = tip;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityCloseOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so this overload behaves the same as passing that component
    // explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCloseOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // attachToRoot true adds the inflated tree to root; false only uses root for layout parameters
    // and leaves the tree detached.
    return DataBindingUtil.<ActivityCloseOrderBinding>inflate(inflater, R.layout.activity_close_order, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCloseOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCloseOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent the tree comes back detached, and its root must be added by the caller, for
    // example through setContentView.
    return DataBindingUtil.<ActivityCloseOrderBinding>inflate(inflater, R.layout.activity_close_order, null, false, component);
  }

  public static ActivityCloseOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCloseOrderBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast assumes the view was inflated from activity_close_order; the layout id is passed so
    // the library can match the tree to this type.
    return (ActivityCloseOrderBinding)bind(component, view, R.layout.activity_close_order);
  }
}
