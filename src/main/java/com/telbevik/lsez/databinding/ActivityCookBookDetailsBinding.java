/*
 * Exposes the cookbook-details layout as typed view fields: an edit field, two radio buttons with
 * their group, four plain View references, several TextViews and a title bar. The abstract class
 * only stores these references. Its static inflate and bind methods go through DataBindingUtil
 * with activity_cook_book_details and return the concrete subclass that found the views. No
 * included layouts or nested bindings appear here, so every field is a plain view.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.widget.CommonTitleView;

public abstract class ActivityCookBookDetailsBinding extends ViewDataBinding {
  /**
   * An EditText, unlike the TextView fields below, so the user can change its content without
   * going through this binding.
   */
  @NonNull
  public final EditText etCookBookName;

  /**
   * Typed only as View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final RadioButton rbDisable;

  @NonNull
  public final RadioButton rbEnable;

  /**
   * The group keeps its own checked state; this binding does not track which button is selected.
   */
  @NonNull
  public final RadioGroup rgSwitch;

  @NonNull
  public final CommonTitleView toolbar;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvLabelCookBookName;

  @NonNull
  public final TextView tvLabelEndTime;

  @NonNull
  public final TextView tvLabelStartTime;

  @NonNull
  public final TextView tvLabelStatus;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Stores each view unchanged; the count tells the base class how many observable sources the
   * subclass tracks.
   */
  protected ActivityCookBookDetailsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EditText etCookBookName, View line1, View line2, View line3, View line4,
      RadioButton rbDisable, RadioButton rbEnable, RadioGroup rgSwitch, CommonTitleView toolbar,
      TextView tvEndTime, TextView tvLabelCookBookName, TextView tvLabelEndTime,
      TextView tvLabelStartTime, TextView tvLabelStatus, TextView tvSave, TextView tvStartTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCookBookName = etCookBookName;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.rbDisable = rbDisable;
    this.rbEnable = rbEnable;
    this.rgSwitch = rgSwitch;
    this.toolbar = toolbar;
    this.tvEndTime = tvEndTime;
    this.tvLabelCookBookName = tvLabelCookBookName;
    this.tvLabelEndTime = tvLabelEndTime;
    this.tvLabelStartTime = tvLabelStartTime;
    this.tvLabelStatus = tvLabelStatus;
    this.tvSave = tvSave;
    this.tvStartTime = tvStartTime;
  }

  @NonNull
  public static ActivityCookBookDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so the result matches the four-argument overload given that
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCookBookDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot false, root still shapes the layout parameters, but the new tree stays
    // detached.
    return (ActivityCookBookDetailsBinding)DataBindingUtil.<ActivityCookBookDetailsBinding>inflate(inflater, R.layout.activity_cook_book_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCookBookDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCookBookDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with neither a parent nor attachment, so the root gets no container layout
    // parameters.
    return (ActivityCookBookDetailsBinding)DataBindingUtil.<ActivityCookBookDetailsBinding>inflate(inflater, R.layout.activity_cook_book_details, null, false, component);
  }

  public static ActivityCookBookDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCookBookDetailsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps an existing view rather than inflating one; the view should come from
    // activity_cook_book_details for the cast to hold.
    return (ActivityCookBookDetailsBinding)bind(component, view, R.layout.activity_cook_book_details);
  }
}
