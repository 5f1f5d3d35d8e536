/*
 * Exposes the views of the activity_account_information layout as public final fields, with static
 * factories that either inflate that layout or wrap a view already inflated from it. Every factory
 * ends in DataBindingUtil, which builds the concrete subclass registered for the layout id; the
 * cast to this type relies on that mapping. Overloads without a DataBindingComponent pass the
 * default one, so the two paths differ only in that argument.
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

import com.telbevik.lsez.common.widget.CommonTitleView;

public abstract class ActivityAccountInformationBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleView toolbar;

  @NonNull
  public final TextView tvChangeStore;

  @NonNull
  public final TextView tvEmpNo;

  @NonNull
  public final TextView tvLabelEmpNo;

  @NonNull
  public final TextView tvLabelLoginAccount;

  @NonNull
  public final TextView tvLabelStoreId;

  @NonNull
  public final TextView tvLogOut;

  @NonNull
  public final TextView tvLoginAccount;

  @NonNull
  public final TextView tvStoreId;

  /**
   * Only subclasses call this, with views already looked up from the layout. The parameters follow
   * the fields' alphabetical order, not their place in the layout. _localFieldCount is the number
   * of observable fields the subclass watches, and ViewDataBinding sizes its listener slots from
   * it.
   */
  protected ActivityAccountInformationBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CommonTitleView toolbar, TextView tvChangeStore, TextView tvEmpNo,
      TextView tvLabelEmpNo, TextView tvLabelLoginAccount, TextView tvLabelStoreId,
      TextView tvLogOut, TextView tvLoginAccount, TextView tvStoreId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.tvChangeStore = tvChangeStore;
    this.tvEmpNo = tvEmpNo;
    this.tvLabelEmpNo = tvLabelEmpNo;
    this.tvLabelLoginAccount = tvLabelLoginAccount;
    this.tvLabelStoreId = tvLabelStoreId;
    this.tvLogOut = tvLogOut;
    this.tvLoginAccount = tvLoginAccount;
    this.tvStoreId = tvStoreId;
  }

  @NonNull
  public static ActivityAccountInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so the result is the same as the four-argument form
    // given that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAccountInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters, and a null root gives neither.
    return (ActivityAccountInformationBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.telbevik.lsez.R.layout.activity_account_information, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityAccountInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAccountInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent and attachToRoot false mean the returned root view has no parent layout
    // parameters, and the caller must add it to a hierarchy itself.
    return (ActivityAccountInformationBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.telbevik.lsez.R.layout.activity_account_information, null, false, bindingComponent);
  }

  public static ActivityAccountInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAccountInformationBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Nothing is inflated here: the given view must be the root of this layout, and the layout id
    // picks this binding type for it.
    return (ActivityAccountInformationBinding)bind(bindingComponent, view, com.telbevik.lsez.R.layout.activity_account_information);
  }
}
