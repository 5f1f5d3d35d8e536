/*
 * Exposes the single TextView of a dish-group row as a typed field and offers the usual inflate
 * and bind entry points. Each overload without a component passes DataBindingUtil's default one
 * on, so every path ends in one of two calls that name the layout id. The concrete subclass built
 * for that id fills the field once in its constructor.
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
 * Binding for R.layout.item_sell_out_dish_group_view: the name of one dish category.
 */
public abstract class ItemSellOutDishGroupViewBinding extends ViewDataBinding {
  /**
   * Filled from the view that the subclass maps for R.id.dish_group_name, and never reassigned.
   */
  @NonNull
  public final TextView dishGroupName;

  protected ItemSellOutDishGroupViewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      TextView dishGroupName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dishGroupName = dishGroupName;
  }

  @NonNull
  public static ItemSellOutDishGroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSellOutDishGroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The explicit type argument returns this type without a cast, unlike bind below, which goes
    // through ViewDataBinding's untyped bind.
    return DataBindingUtil.<ItemSellOutDishGroupViewBinding>inflate(inflater, R.layout.item_sell_out_dish_group_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSellOutDishGroupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSellOutDishGroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates detached with no parent. The caller must add getRoot() to a container itself.
    return DataBindingUtil.<ItemSellOutDishGroupViewBinding>inflate(inflater, R.layout.item_sell_out_dish_group_view, null, false, component);
  }

  public static ItemSellOutDishGroupViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSellOutDishGroupViewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast holds only when the library built the binding for this layout id.
    return (ItemSellOutDishGroupViewBinding)bind(component, view, R.layout.item_sell_out_dish_group_view);
  }
}
