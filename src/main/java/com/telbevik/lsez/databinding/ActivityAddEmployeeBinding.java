/*
 * Exposes the views of the activity_add_employee layout as public final fields and offers static
 * factories that inflate the layout or wrap a view already inflated from it. The fields include
 * four EditText inputs with their labels, four divider views, a background view and a
 * ConstraintLayout Group. The factories all go through DataBindingUtil with this layout id, which
 * creates the concrete subclass that fills these fields; overloads without a component fall back
 * to the default one, and the casts rely on the id-to-class mapping.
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
import android.widget.TextView;

import com.telbevik.lsez.common.widget.CommonTitleView;

public abstract class ActivityAddEmployeeBinding extends ViewDataBinding {
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etNo;

  @NonNull
  public final EditText etPhoneNo;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so one
   * call shows or hides several views together.
   */
  @NonNull
  public final Group groupCode;

  @NonNull
  public final CommonTitleView toolbar;

  @NonNull
  public final TextView tvChooseRole;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvLabelCode;

  @NonNull
  public final TextView tvLabelName;

  @NonNull
  public final TextView tvLabelNo;

  @NonNull
  public final TextView tvLabelPhoneNo;

  @NonNull
  public final TextView tvLabelRole;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final View vBg;

  /**
   * Called only by subclasses, with views already looked up from the layout. The parameter order
   * is alphabetical by field name and independent of where each view sits in the layout, so a
   * caller must match arguments by name, not by position.
   */
  protected ActivityAddEmployeeBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, View divider1, View divider2, View divider3, View divider4,
      EditText etCode, EditText etName, EditText etNo, EditText etPhoneNo, Group groupCode,
      CommonTitleView toolbar, TextView tvChooseRole, TextView tvFinish, TextView tvLabelCode,
      TextView tvLabelName, TextView tvLabelNo, TextView tvLabelPhoneNo, TextView tvLabelRole,
      TextView tvSendCode, View vBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.etCode = etCode;
    this.etName = etName;
    this.etNo = etNo;
    this.etPhoneNo = etPhoneNo;
    this.groupCode = groupCode;
    this.toolbar = toolbar;
    this.tvChooseRole = tvChooseRole;
    this.tvFinish = tvFinish;
    this.tvLabelCode = tvLabelCode;
    this.tvLabelName = tvLabelName;
    this.tvLabelNo = tvLabelNo;
    this.tvLabelPhoneNo = tvLabelPhoneNo;
    this.tvLabelRole = tvLabelRole;
    this.tvSendCode = tvSendCode;
    this.vBg = vBg;
  }

  @NonNull
  public static ActivityAddEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; the result matches the four-argument form with that
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters, and a null root gives neither.
    return (ActivityAddEmployeeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.telbevik.lsez.R.layout.activity_add_employee, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityAddEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component, inflating without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent and attachToRoot false leave the root view detached and without parent layout
    // parameters, so the caller must add it to a hierarchy.
    return (ActivityAddEmployeeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.telbevik.lsez.R.layout.activity_add_employee, null, false, bindingComponent);
  }

  public static ActivityAddEmployeeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAddEmployeeBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Does not inflate: the view must already be the root of this layout, and the layout id
    // selects this binding type for it.
    return (ActivityAddEmployeeBinding)bind(bindingComponent, view, com.telbevik.lsez.R.layout.activity_add_employee);
  }
}
