/*
 * Holds the views of the activity_mine_income layout: two text views, two relative layouts, a
 * title bar and a save button, each in a final field. The inflate and bind overloads without a
 * component fill in DataBindingUtil's default one and delegate to the fuller overloads. Those
 * inflate or bind that one layout resource and cast the returned binding to this type. The
 * protected constructor takes views a subclass has already found, so the subclass must match its
 * argument order exactly.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.widget.CommonTitleView;

public abstract class ActivityMineIncomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView balFreeze;

  @NonNull
  public final TextView balPrepay;

  @NonNull
  public final RelativeLayout rlyDetail;

  @NonNull
  public final RelativeLayout rlyUpdate;

  @NonNull
  public final CommonTitleView toolbar;

  @NonNull
  public final Button tvSave;

  /**
   * Parameters are in name order rather than layout order, and several share a type, so two
   * TextViews or two RelativeLayouts swapped by a caller would compile and silently bind the wrong
   * view.
   */
  protected ActivityMineIncomeBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView balFreeze, TextView balPrepay, RelativeLayout rlyDetail,
      RelativeLayout rlyUpdate, CommonTitleView toolbar, Button tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balFreeze = balFreeze;
    this.balPrepay = balPrepay;
    this.rlyDetail = rlyDetail;
    this.rlyUpdate = rlyUpdate;
    this.toolbar = toolbar;
    this.tvSave = tvSave;
  }

  @NonNull
  public static ActivityMineIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so this overload behaves like the four-argument one when no
    // custom component is set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMineIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast is valid only because the library maps activity_mine_income to this type; any other
    // layout id would throw a ClassCastException here.
    return (ActivityMineIncomeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_mine_income, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityMineIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMineIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attaching, so the caller must add the root to a container
    // itself.
    return (ActivityMineIncomeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_mine_income, null, false, bindingComponent);
  }

  public static ActivityMineIncomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMineIncomeBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated activity_mine_income layout; the inherited bind
    // returns its binding or creates one.
    return (ActivityMineIncomeBinding)bind(bindingComponent, view, R.layout.activity_mine_income);
  }
}
