/*
 * Declares the typed view holder for the order-detail layout and the bindable OrderDetailBean the
 * layout reads. Each view the layout references is kept in a public final field, filled once by
 * the protected constructor from arguments a concrete subclass supplies. Subclasses implement
 * setOrderdetail, and getOrderdetail returns the stored bean. Static inflate and bind helpers go
 * through DataBindingUtil with R.layout.activity_order_detail. Calls that omit a component use
 * DataBindingUtil's default one, and each result is cast to this type.
 */
package com.telbevik.lsez.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.widget.CommonTitleView;
import com.telbevik.lsez.ordermanager.bean.OrderDetailBean;

/**
 * Kept abstract so that the view lookup and bean binding live in a subclass. Callers should obtain
 * instances through inflate or bind rather than construct them.
 */
public abstract class ActivityOrderDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout allButtonLayout;

  @NonNull
  public final LinearLayout alreadyPayLayout;

  @NonNull
  public final TextView alreadyPayPrice;

  @NonNull
  public final TextView areaLabel;

  @NonNull
  public final LinearLayout areaLayout;

  @NonNull
  public final TextView areaName;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView closeOrderBtn;

  @NonNull
  public final ConstraintLayout closeOrderLayout;

  @NonNull
  public final TextView closeReason;

  @NonNull
  public final LinearLayout closeReasonLayout;

  @NonNull
  public final TextView closeReasonText;

  @NonNull
  public final TextView closeTime;

  @NonNull
  public final TextView closeTimeText;

  @NonNull
  public final TextView confimOrderBtn;

  @NonNull
  public final TextView discount;

  @NonNull
  public final TextView discountLabel;

  @NonNull
  public final LinearLayout dishInfoLayout;

  @NonNull
  public final LinearLayout dishLayout;

  /**
   * The dividers are typed as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final TextView finalPriceText;

  @NonNull
  public final TextView formalBtn;

  @NonNull
  public final TextView operator;

  @NonNull
  public final LinearLayout operatorLayout;

  @NonNull
  public final TextView operatorText;

  @NonNull
  public final TextView orderLabel;

  @NonNull
  public final ConstraintLayout orderLayout;

  @NonNull
  public final TextView orderNum;

  @NonNull
  public final TextView orderNumLabel;

  @NonNull
  public final TextView orderStatus;

  @NonNull
  public final TextView orderTime;

  @NonNull
  public final TextView orderTimeLabel;

  @NonNull
  public final LinearLayout payDetailLayout;

  @NonNull
  public final ConstraintLayout payInfoLayout;

  @NonNull
  public final LinearLayout payMethodLayout;

  @NonNull
  public final TextView payStatus;

  @NonNull
  public final TextView payText;

  @NonNull
  public final TextView payTime;

  @NonNull
  public final TextView payTimeLabel;

  @NonNull
  public final ConstraintLayout peopleLayout;

  @NonNull
  public final TextView peopleNum;

  @NonNull
  public final TextView peopleNumLabel;

  @NonNull
  public final TextView pickDishNum;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView productNumText;

  @NonNull
  public final TextView receivePrice;

  @NonNull
  public final TextView receivePriceLabel;

  @NonNull
  public final TextView refundBtn;

  @NonNull
  public final TextView refundTip;

  @NonNull
  public final ScrollView scrollLayout;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView tableLabel;

  @NonNull
  public final LinearLayout tableLayout;

  @NonNull
  public final TextView tableName;

  @NonNull
  public final TextView tip;

  @NonNull
  public final LinearLayout tipLayout;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final CommonTitleView toolbar;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final TextView totalPriceLabel;

  @NonNull
  public final ConstraintLayout totalPriceLayout;

  @NonNull
  public final TextView waiter;

  @NonNull
  public final TextView waiterLabel;

  @Bindable
  protected OrderDetailBean mOrderdetail;

  /**
   * Arguments come in the same alphabetical order as the fields. Many share a type, so swapping
   * two of them in a subclass call still compiles but wires the wrong view to a field.
   * localFieldCount is passed to ViewDataBinding to size the observed-field tracking.
   */
  protected ActivityOrderDetailBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, LinearLayout allButtonLayout, LinearLayout alreadyPayLayout,
      TextView alreadyPayPrice, TextView areaLabel, LinearLayout areaLayout, TextView areaName,
      LinearLayout buttonLayout, TextView closeOrderBtn, ConstraintLayout closeOrderLayout,
      TextView closeReason, LinearLayout closeReasonLayout, TextView closeReasonText,
      TextView closeTime, TextView closeTimeText, TextView confimOrderBtn, TextView discount,
      TextView discountLabel, LinearLayout dishInfoLayout, LinearLayout dishLayout, View divider1,
      View divider2, View divider3, View divider4, TextView finalPriceText, TextView formalBtn,
      TextView operator, LinearLayout operatorLayout, TextView operatorText, TextView orderLabel,
      ConstraintLayout orderLayout, TextView orderNum, TextView orderNumLabel,
      TextView orderStatus, TextView orderTime, TextView orderTimeLabel,
      LinearLayout payDetailLayout, ConstraintLayout payInfoLayout, LinearLayout payMethodLayout,
      TextView payStatus, TextView payText, TextView payTime, TextView payTimeLabel,
      ConstraintLayout peopleLayout, TextView peopleNum, TextView peopleNumLabel,
      TextView pickDishNum, TextView price, TextView priceLabel, TextView productNumText,
      TextView receivePrice, TextView receivePriceLabel, TextView refundBtn, TextView refundTip,
      ScrollView scrollLayout, LinearLayout statusLayout, TextView tableLabel,
      LinearLayout tableLayout, TextView tableName, TextView tip, LinearLayout tipLayout,
      ConstraintLayout titleLayout, CommonTitleView toolbar, TextView totalPrice,
      TextView totalPriceLabel, ConstraintLayout totalPriceLayout, TextView waiter,
      TextView waiterLabel) {
    // Java requires this call first, so the parent is set up before any view field is assigned.
    super(bindingComponent, root, localFieldCount);
    this.allButtonLayout = allButtonLayout;
    this.alreadyPayLayout = alreadyPayLayout;
    this.alreadyPayPrice = alreadyPayPrice;
    this.areaLabel = areaLabel;
    this.areaLayout = areaLayout;
    this.areaName = areaName;
    this.buttonLayout = buttonLayout;
    this.closeOrderBtn = closeOrderBtn;
    this.closeOrderLayout = closeOrderLayout;
    this.closeReason = closeReason;
    this.closeReasonLayout = closeReasonLayout;
    this.closeReasonText = closeReasonText;
    this.closeTime = closeTime;
    this.closeTimeText = closeTimeText;
    this.confimOrderBtn = confimOrderBtn;
    this.discount = discount;
    this.discountLabel = discountLabel;
    this.dishInfoLayout = dishInfoLayout;
    this.dishLayout = dishLayout;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.finalPriceText = finalPriceText;
    this.formalBtn = formalBtn;
    this.operator = operator;
    this.operatorLayout = operatorLayout;
    this.operatorText = operatorText;
    this.orderLabel = orderLabel;
    this.orderLayout = orderLayout;
    this.orderNum = orderNum;
    this.orderNumLabel = orderNumLabel;
    this.orderStatus = orderStatus;
    this.orderTime = orderTime;
    this.orderTimeLabel = orderTimeLabel;
    this.payDetailLayout = payDetailLayout;
    this.payInfoLayout = payInfoLayout;
    this.payMethodLayout = payMethodLayout;
    this.payStatus = payStatus;
    this.payText = payText;
    this.payTime = payTime;
    this.payTimeLabel = payTimeLabel;
    this.peopleLayout = peopleLayout;
    this.peopleNum = peopleNum;
    this.peopleNumLabel = peopleNumLabel;
    this.pickDishNum = pickDishNum;
    this.price = price;
    this.priceLabel = priceLabel;
    this.productNumText = productNumText;
    this.receivePrice = receivePrice;
    this.receivePriceLabel = receivePriceLabel;
    this.refundBtn = refundBtn;
    this.refundTip = refundTip;
    this.scrollLayout = scrollLayout;
    this.statusLayout = statusLayout;
    this.tableLabel = tableLabel;
    this.tableLayout = tableLayout;
    this.tableName = tableName;
    this.tip = tip;
    this.tipLayout = tipLayout;
    this.titleLayout = titleLayout;
    this.toolbar = toolbar;
    this.totalPrice = totalPrice;
    this.totalPriceLabel = totalPriceLabel;
    this.totalPriceLayout = totalPriceLayout;
    this.waiter = waiter;
    this.waiterLabel = waiterLabel;
  }

  /**
   * Abstract, so whatever a subclass does with the bean, such as storing it or requesting a
   * rebind, happens there.
   */
  public abstract void setOrderdetail(@Nullable OrderDetailBean orderdetail);

  /**
   * Returns the current bean as stored, or null if none has been set.
   */
  @Nullable
  public OrderDetailBean getOrderdetail() {
    return mOrderdetail;
  }

  /**
   * Inflates the order-detail layout under the given parent, attaching it only when attachToRoot
   * is true. The cast holds only while that layout's generated binding is this class.
   */
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActivityOrderDetailBinding)DataBindingUtil.inflate(inflater,
        R.layout.activity_order_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with no parent, so the result is never attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and attach set to false, the inflated root's layout parameters are not
    // resolved against any container. The caller must add the root view itself.
    return (ActivityOrderDetailBinding)DataBindingUtil.inflate(inflater,
        R.layout.activity_order_detail, null, false, component);
  }

  /**
   * Wraps an already inflated view using the default component.
   */
  public static ActivityOrderDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view is expected to be the root of an inflated activity_order_detail layout, since that
   * layout id is passed with it to ViewDataBinding's bind.
   */
  public static ActivityOrderDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ActivityOrderDetailBinding)bind(component, view, R.layout.activity_order_detail);
  }
}
