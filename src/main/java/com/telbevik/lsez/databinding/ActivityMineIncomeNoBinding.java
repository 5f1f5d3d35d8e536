/*
 * Holds the two views of the activity_mine_income_no layout, a title bar and a save button, in
 * final fields. The shorter inflate and bind overloads fill in DataBindingUtil's default component
 * and delegate to the fuller ones. Those inflate or bind this one layout resource and cast the
 * returned binding to this type. A subclass supplies the views through the protected constructor.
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

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.widget.CommonTitleView;

public abstract class ActivityMineIncomeNoBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleView toolbar;

  @NonNull
  public final Button tvSave;

  /**
   * Assigned once here, so the fields stay fixed to the same toolbar and button for as long as the
   * binding lives.
   */
  protected ActivityMineIncomeNoBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CommonTitleView toolbar, Button tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.tvSave = tvSave;
  }

  @NonNull
  public static ActivityMineIncomeNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component makes this overload match the four-argument one when no custom
    // component exists.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMineIncomeNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on the library mapping activity_mine_income_no to this type; a different
    // layout id here would throw a ClassCastException.
    return (ActivityMineIncomeNoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_mine_income_no, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityMineIncomeNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMineIncomeNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent and no attaching, so the root gets no parent-based layout parameters until the
    // caller adds it somewhere.
    return (ActivityMineIncomeNoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_mine_income_no, null, false, bindingComponent);
  }

  public static ActivityMineIncomeNoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMineIncomeNoBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Works only on the root of an inflated activity_mine_income_no layout; the inherited bind
    // returns or creates the binding for it.
    return (ActivityMineIncomeNoBinding)bind(bindingComponent, view, R.layout.activity_mine_income_no);
  }
}
