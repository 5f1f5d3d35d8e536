/*
 * Exposes the views of the settings layout as typed public fields and offers static factories that
 * return a binding for that layout. The fields include a Switch, a save Button, hint TextViews and
 * two TextViews that show payment choices. The inflate overloads pass
 * R.layout.activity_config_setting to DataBindingUtil, and the bind overloads wrap an already
 * inflated tree. An overload that takes no component forwards
 * DataBindingUtil.getDefaultComponent().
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
import android.widget.Switch;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.widget.CommonTitleView;

public abstract class ActivityConfigSettingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSaveConfig;

  /**
   * The Switch state is read and set directly on the view, because no binding expression is
   * attached to it.
   */
  @NonNull
  public final Switch switchAutoReceipt;

  @NonNull
  public final TextView tipAuto;

  @NonNull
  public final TextView tipPay;

  @NonNull
  public final TextView tipQuick;

  @NonNull
  public final CommonTitleView toolbar;

  /**
   * Payment choices are shown as plain TextViews, so any change of choice has to be written into
   * their text by the caller.
   */
  @NonNull
  public final TextView tvQuickPayWay;

  @NonNull
  public final TextView tvTablePayWay;

  /**
   * The caller supplies the views positionally; several share the TextView type, so their order
   * must match this list.
   */
  protected ActivityConfigSettingBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnSaveConfig, Switch switchAutoReceipt, TextView tipAuto,
      TextView tipPay, TextView tipQuick, CommonTitleView toolbar, TextView tvQuickPayWay,
      TextView tvTablePayWay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSaveConfig = btnSaveConfig;
    this.switchAutoReceipt = switchAutoReceipt;
    this.tipAuto = tipAuto;
    this.tipPay = tipPay;
    this.tipQuick = tipQuick;
    this.toolbar = toolbar;
    this.tvQuickPayWay = tvQuickPayWay;
    this.tvTablePayWay = tvTablePayWay;
  }

  @NonNull
  public static ActivityConfigSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component so that both overloads behave the same.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityConfigSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // attachToRoot true attaches the tree to root; false uses root only for layout parameters.
    return DataBindingUtil.<ActivityConfigSettingBinding>inflate(inflater, R.layout.activity_config_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConfigSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityConfigSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Returns a detached tree that the caller still has to add to a window or parent.
    return DataBindingUtil.<ActivityConfigSettingBinding>inflate(inflater, R.layout.activity_config_setting, null, false, component);
  }

  public static ActivityConfigSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityConfigSettingBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Passes this layout's id so the library can match the view tree; the cast assumes that tree
    // came from activity_config_setting.
    return (ActivityConfigSettingBinding)bind(component, view, R.layout.activity_config_setting);
  }
}
