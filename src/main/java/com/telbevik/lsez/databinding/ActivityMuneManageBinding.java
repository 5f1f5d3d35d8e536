/*
 * Holds the ten views of the activity_mune_manage layout in final fields. These are a back area,
 * title and right-hand texts, three LinearLayout rows each paired with a text, and one more text
 * view. The shorter inflate and bind overloads fill in DataBindingUtil's default component and
 * pass it on to the fuller ones. Those inflate or bind this layout resource and cast the binding
 * to this type. A subclass locates the views and passes them to the protected constructor.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telbevik.lsez.R;

public abstract class ActivityMuneManageBinding extends ViewDataBinding {
  @NonNull
  public final TextView allCuisine;

  @NonNull
  public final RelativeLayout ivLfte;

  @NonNull
  public final LinearLayout llyCharge;

  @NonNull
  public final LinearLayout llyClassifyManage;

  @NonNull
  public final LinearLayout llyCuisineManage;

  @NonNull
  public final TextView tvCharge;

  @NonNull
  public final TextView tvClassifyManage;

  @NonNull
  public final TextView tvCuisineManage;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters run in name order, not layout order; seven are TextViews and three LinearLayouts,
   * so misordered arguments of the same type would compile and bind the wrong view.
   */
  protected ActivityMuneManageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView allCuisine, RelativeLayout ivLfte, LinearLayout llyCharge,
      LinearLayout llyClassifyManage, LinearLayout llyCuisineManage, TextView tvCharge,
      TextView tvClassifyManage, TextView tvCuisineManage, TextView tvRight, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allCuisine = allCuisine;
    this.ivLfte = ivLfte;
    this.llyCharge = llyCharge;
    this.llyClassifyManage = llyClassifyManage;
    this.llyCuisineManage = llyCuisineManage;
    this.tvCharge = tvCharge;
    this.tvClassifyManage = tvClassifyManage;
    this.tvCuisineManage = tvCuisineManage;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityMuneManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so this overload behaves like the four-argument one when no
    // custom component is set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMuneManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Succeeds only because the library maps activity_mune_manage to this binding type; casting
    // the result of another layout would throw a ClassCastException.
    return (ActivityMuneManageBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_mune_manage, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityMuneManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMuneManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Without a parent or attaching, the caller is responsible for placing the returned root in a
    // container.
    return (ActivityMuneManageBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_mune_manage, null, false, bindingComponent);
  }

  public static ActivityMuneManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMuneManageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Expects the root of an inflated activity_mune_manage layout; the inherited bind finds the
    // existing binding or creates one.
    return (ActivityMuneManageBinding)bind(bindingComponent, view, R.layout.activity_mune_manage);
  }
}
