/*
 * Exposes the views of the activity_account_mod layout as public final fields, including two plain
 * View dividers and two LinearLayout sections, plus static factories that inflate that layout or
 * wrap a view already inflated from it. Every factory reaches DataBindingUtil with this layout id,
 * which builds the matching concrete subclass. The cast relies on that mapping, and overloads
 * without a component use the default one.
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
import android.widget.TextView;

import com.telbevik.lsez.common.widget.CommonTitleView;

public abstract class ActivityAccountModBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout accountLayout;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final LinearLayout storeLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final CommonTitleView toolbar;

  /**
   * Called only by subclasses, with views already looked up. The parameter order follows the
   * fields alphabetically, not the layout.
   */
  protected ActivityAccountModBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout accountLayout, View divider1, View divider2,
      LinearLayout storeLayout, TextView title, CommonTitleView toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountLayout = accountLayout;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.storeLayout = storeLayout;
    this.title = title;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityAccountModBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAccountModBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // root may be null; then nothing is attached and the inflated root gets no parent layout
    // parameters.
    return (ActivityAccountModBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.telbevik.lsez.R.layout.activity_account_mod, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityAccountModBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAccountModBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Behaves like the four-argument form with a null parent and attachToRoot false.
    return (ActivityAccountModBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.telbevik.lsez.R.layout.activity_account_mod, null, false, bindingComponent);
  }

  public static ActivityAccountModBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAccountModBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps an existing view instead of inflating; the view must be the root of this layout.
    return (ActivityAccountModBinding)bind(bindingComponent, view, com.telbevik.lsez.R.layout.activity_account_mod);
  }
}
