/*
 * Gives typed access to the single TextView of the item_choose_category layout, along with the
 * static factories that create or recover that binding. Each overload without a
 * DataBindingComponent fills in DataBindingUtil's default component and hands off to its
 * counterpart. That counterpart inflates or binds R.layout.item_choose_category. A subclass
 * supplies the view lookup and passes the view to the constructor, so callers only use these
 * static methods.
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

import com.telbevik.lsez.R;

/**
 * Binding for item_choose_category: one category tag of the category picker.
 */
public abstract class ItemChooseCategoryBinding extends ViewDataBinding {
  /**
   * Holds the view the subclass found for id tvCategory. It is final, so it stays the same view
   * for the binding's whole life.
   */
  @NonNull
  public final TextView tvCategory;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the subclass passes
   * 0.
   */
  protected ItemChooseCategoryBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView tvCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCategory = tvCategory;
  }

  @NonNull
  public static ItemChooseCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated view
    // is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChooseCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ItemChooseCategoryBinding>inflate(inflater, R.layout.item_choose_category, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemChooseCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChooseCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent container is given, so the root view gets no layout parameters from one and is not
    // attached anywhere.
    return DataBindingUtil.<ItemChooseCategoryBinding>inflate(inflater, R.layout.item_choose_category, null, false, bindingComponent);
  }

  public static ItemChooseCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemChooseCategoryBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only when the view was inflated from item_choose_category.
    return (ItemChooseCategoryBinding)bind(bindingComponent, view, R.layout.item_choose_category);
  }
}
