/*
 * Wires SpecificationDialog's views from an inflated layout and removes that wiring on request.
 * The constructor looks up each view by id in source, casts it and stores it in the dialog's
 * field. A missing or wrongly typed view throws, with the field name in the message. The four
 * clickable views get debounced listeners that all call onViewClicked, and they are kept here so
 * that unbind can detach them.
 */
package com.telbevik.lsez.order.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telbevik.lsez.R;

public class SpecificationDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private SpecificationDialog target;

  /**
   * Click targets kept only so that unbind can remove their listeners.
   */
  private View addToCartView;
  private View closeView;
  private View decreaseView;
  private View increaseView;

  @UiThread
  public SpecificationDialog_ViewBinding(final SpecificationDialog target, View source) {
    this.target = target;

    View view;
    target.foodPrice = Utils.findRequiredViewAsType(source, R.id.food_price, "field 'foodPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_to_cart, "field 'addToCart' and method 'onViewClicked'");
    target.addToCart = Utils.castView(view, R.id.add_to_cart, "field 'addToCart'", Button.class);
    addToCartView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    // close is bound as a plain View, so no cast is needed.
    target.close = view;
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.decrease, "field 'decrease' and method 'onViewClicked'");
    target.decrease = Utils.castView(view, R.id.decrease, "field 'decrease'", Button.class);
    decreaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.foodNum = Utils.findRequiredViewAsType(source, R.id.food_num, "field 'foodNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.increase, "field 'increase' and method 'onViewClicked'");
    target.increase = Utils.castView(view, R.id.increase, "field 'increase'", Button.class);
    increaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.chooseNum = Utils.findRequiredViewAsType(source, R.id.choose_num, "field 'chooseNum'", ConstraintLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_specification, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecificationDialog target = this.target;
    // A second unbind throws, since the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to the inflated views.
    target.foodPrice = null;
    target.addToCart = null;
    target.close = null;
    target.decrease = null;
    target.foodNum = null;
    target.increase = null;
    target.chooseNum = null;
    target.mRecyclerView = null;

    // Removing the listeners stops clicks from reaching the dialog after unbinding.
    addToCartView.setOnClickListener(null);
    addToCartView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    decreaseView.setOnClickListener(null);
    decreaseView = null;
    increaseView.setOnClickListener(null);
    increaseView = null;
  }
}
