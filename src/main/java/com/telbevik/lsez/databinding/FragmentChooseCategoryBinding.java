/*
 * Declares the view handles for the choose-category fragment layout and the factories that inflate
 * or bind it. Every inflate overload reaches DataBindingUtil.inflate with
 * R.layout.fragment_choose_category. It defaults the component and, in the forms without a parent,
 * uses a null parent without attaching. Two fields use the app's own view types, EditCategoryBox
 * and TagFlowLayout, which the protected constructor stores just like the platform views.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.chart.widget.flowlayout.TagFlowLayout;
import com.telbevik.lsez.mine.widget.EditCategoryBox;

public abstract class FragmentChooseCategoryBinding extends ViewDataBinding {
  @NonNull
  public final EditCategoryBox edit;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TagFlowLayout rv;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  /**
   * Each view is assigned once to a final field, so subclasses must pass views in this parameter
   * order. The local field count sizes the library's listener storage.
   */
  protected FragmentChooseCategoryBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EditCategoryBox edit, ImageView ivClose, TagFlowLayout rv,
      TextView tvSave, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edit = edit;
    this.ivClose = ivClose;
    this.rv = rv;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentChooseCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChooseCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, the parent only supplies layout params and the view is not added to
    // it.
    return (FragmentChooseCategoryBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_choose_category, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentChooseCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Form without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChooseCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent, the XML root's layout params are not applied and the view stays
    // detached.
    return (FragmentChooseCategoryBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_choose_category, null, false, bindingComponent);
  }

  public static FragmentChooseCategoryBinding bind(@NonNull View view) {
    // Delegates using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentChooseCategoryBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // For a view already inflated from fragment_choose_category; the cast relies on the view
    // coming from that layout.
    return (FragmentChooseCategoryBinding)bind(bindingComponent, view, R.layout.fragment_choose_category);
  }
}
