/*
 * Gives typed access to the seven views of a sold-out dish row: the picture, two overlay layers,
 * and the name, commission, price and unit texts. All the inflate and bind overloads pass
 * R.layout.item_sell_out_dish_view to the data binding library, which constructs the concrete
 * subclass for that id. That subclass supplies the views to the protected constructor, and the
 * public final fields then stay fixed for the life of the binding.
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

/**
 * Binding for R.layout.item_sell_out_dish_view: one dish row with picture, sold-out layers, name,
 * commission tag, price and unit.
 */
public abstract class ItemSellOutDishViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView dishName;

  @NonNull
  public final ImageView layer;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView tvCommission;

  @NonNull
  public final TextView unit;

  /**
   * Typed as a plain View, so any view class may sit at this id, and only View methods are
   * available on it without a cast.
   */
  @NonNull
  public final View viewCoveringLayer;

  /**
   * Parameters come in alphabetical order of field name, not layout order, so a subclass must pass
   * each view by position to its matching parameter. Swapping two TextViews would compile but put
   * texts in the wrong place.
   */
  protected ItemSellOutDishViewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      TextView dishName,
      ImageView layer,
      ImageView pic,
      TextView price,
      TextView tvCommission,
      TextView unit,
      View viewCoveringLayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dishName = dishName;
    this.layer = layer;
    this.pic = pic;
    this.price = price;
    this.tvCommission = tvCommission;
    this.unit = unit;
    this.viewCoveringLayer = viewCoveringLayer;
  }

  @NonNull
  public static ItemSellOutDishViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSellOutDishViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // When attachToRoot is true and root is non-null, the row is added to root as it is inflated,
    // and the returned binding still refers to the row, not to root.
    return DataBindingUtil.<ItemSellOutDishViewBinding>inflate(inflater, R.layout.item_sell_out_dish_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSellOutDishViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSellOutDishViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Detached inflation, so the caller must add getRoot() to a container.
    return DataBindingUtil.<ItemSellOutDishViewBinding>inflate(inflater, R.layout.item_sell_out_dish_view, null, false, component);
  }

  public static ItemSellOutDishViewBinding bind(@NonNull View view) {
    // Wraps an already inflated root of this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSellOutDishViewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast holds only when the library built this layout's binding for the view.
    return (ItemSellOutDishViewBinding)bind(component, view, R.layout.item_sell_out_dish_view);
  }
}
