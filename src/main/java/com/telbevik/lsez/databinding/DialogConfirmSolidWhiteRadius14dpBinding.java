/*
 * Declares the view handles for a confirm dialog layout that has an edit box, plus inflate and
 * bind factories tied to R.layout.dialog_confirm_solid_white_radius_14dp. The inflate overloads
 * funnel into DataBindingUtil.inflate. They supply the default component and, when no parent is
 * passed, a null parent left unattached. The subclass finds the ten views and hands them to the
 * protected constructor, which stores each in a final field.
 */
package com.telbevik.lsez.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevik.lsez.R;

public abstract class DialogConfirmSolidWhiteRadius14dpBinding extends ViewDataBinding {
  @NonNull
  public final EditText et;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to every view it references, so
   * changing it affects all members together.
   */
  @NonNull
  public final Group groupEditBox;

  /**
   * Plain View fields such as this one carry no text and are available only as View.
   */
  @NonNull
  public final View hLine;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vBgEdit;

  @NonNull
  public final View vLine;

  /**
   * Parameters are in alphabetical order of field name, and that order decides which view each
   * field gets.
   */
  protected DialogConfirmSolidWhiteRadius14dpBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EditText et, Group groupEditBox, View hLine, ImageView ivClear,
      TextView tvCancel, TextView tvConfirm, TextView tvTitle, View vBg, View vBgEdit, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.et = et;
    this.groupEditBox = groupEditBox;
    this.hLine = hLine;
    this.ivClear = ivClear;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.vBg = vBg;
    this.vBgEdit = vBgEdit;
    this.vLine = vLine;
  }

  @NonNull
  public static DialogConfirmSolidWhiteRadius14dpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogConfirmSolidWhiteRadius14dpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Cast to this abstract type; the runtime class is the binding the library maps to this
    // layout.
    return (DialogConfirmSolidWhiteRadius14dpBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_confirm_solid_white_radius_14dp, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogConfirmSolidWhiteRadius14dpBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogConfirmSolidWhiteRadius14dpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent and false, no parent layout params are applied and the view is not
    // attached.
    return (DialogConfirmSolidWhiteRadius14dpBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_confirm_solid_white_radius_14dp, null, false, bindingComponent);
  }

  public static DialogConfirmSolidWhiteRadius14dpBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogConfirmSolidWhiteRadius14dpBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // For a view already inflated from this layout.
    return (DialogConfirmSolidWhiteRadius14dpBinding)bind(bindingComponent, view, R.layout.dialog_confirm_solid_white_radius_14dp);
  }
}
