/*
 * Declares the typed view handles and the orderdetail variable for the activity_order_details_new
 * layout, along with static factories that create or attach a binding for it. Each inflate and
 * bind overload ends in DataBindingUtil.inflate or ViewDataBinding.bind with that layout id.
 * Overloads that take no component pass DataBindingUtil.getDefaultComponent(). The data binding
 * library chooses the concrete subclass returned, which fills the view fields through the
 * protected constructor and implements setOrderdetail. Callers read views through the public final
 * fields and set the bean through setOrderdetail, while getOrderdetail returns whatever was last
 * stored.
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
 * Abstract so that a layout-specific subclass supplies setOrderdetail and the binding pass; this
 * class itself only holds references.
 */
public abstract class ActivityOrderDetailsNewBinding extends ViewDataBinding {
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
    public final ConstraintLayout dishInfoLayout;
    @NonNull
    public final LinearLayout dishLayout;
    @NonNull
    public final TextView dishText;
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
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
    public final ConstraintLayout orderLayout;
    @NonNull
    public final TextView orderNum;
    @NonNull
    public final TextView orderNumLabel;
    @NonNull
    public final TextView orderStatus;
    @NonNull
    public final TextView orderText;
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
    public final TextView receivePrice;
    @NonNull
    public final TextView receivePriceLabel;
    @NonNull
    public final ScrollView scrollLayout;
    @NonNull
    public final TextView tableLabel;
    @NonNull
    public final LinearLayout tableLayout;
    @NonNull
    public final TextView tableName;
    @NonNull
    public final TextView tip;
    @NonNull
    public final TextView tipText;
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
     * Views arrive by position, so the parameter order is a contract with every subclass. Swapping
     * two parameters of the same type wires views to the wrong fields silently, while swapping
     * different types fails to compile.
     */
    protected ActivityOrderDetailsNewBinding(DataBindingComponent bindingComponent, View root,
                                             int localFieldCount, LinearLayout allButtonLayout,
                                             LinearLayout alreadyPayLayout, TextView alreadyPayPrice,
                                             TextView areaLabel, LinearLayout areaLayout,
                                             TextView areaName, LinearLayout buttonLayout,
                                             TextView closeOrderBtn, ConstraintLayout closeOrderLayout,
                                             TextView closeReason, LinearLayout closeReasonLayout,
                                             TextView closeReasonText, TextView closeTime,
                                             TextView closeTimeText, TextView confimOrderBtn,
                                             TextView discount, TextView discountLabel,
                                             ConstraintLayout dishInfoLayout, LinearLayout dishLayout,
                                             TextView dishText, View divider1, View divider2,
                                             TextView finalPriceText, TextView formalBtn, TextView operator,
                                             LinearLayout operatorLayout, TextView operatorText,
                                             ConstraintLayout orderLayout, TextView orderNum,
                                             TextView orderNumLabel, TextView orderStatus, TextView orderText,
                                             TextView orderTime, TextView orderTimeLabel,
                                             LinearLayout payDetailLayout, ConstraintLayout payInfoLayout,
                                             LinearLayout payMethodLayout, TextView payStatus, TextView payText,
                                             TextView payTime, TextView payTimeLabel,
                                             ConstraintLayout peopleLayout, TextView peopleNum,
                                             TextView peopleNumLabel, TextView pickDishNum, TextView price,
                                             TextView priceLabel, TextView receivePrice,
                                             TextView receivePriceLabel, ScrollView scrollLayout,
                                             TextView tableLabel, LinearLayout tableLayout,
                                             TextView tableName, TextView tip, TextView tipText,
                                             ConstraintLayout titleLayout, CommonTitleView toolbar,
                                             TextView totalPrice, TextView totalPriceLabel,
                                             ConstraintLayout totalPriceLayout, TextView waiter, TextView waiterLabel) {
        // localFieldCount sizes the table of observed fields that ViewDataBinding keeps for this
        // binding.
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
        this.dishText = dishText;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.finalPriceText = finalPriceText;
        this.formalBtn = formalBtn;
        this.operator = operator;
        this.operatorLayout = operatorLayout;
        this.operatorText = operatorText;
        this.orderLayout = orderLayout;
        this.orderNum = orderNum;
        this.orderNumLabel = orderNumLabel;
        this.orderStatus = orderStatus;
        this.orderText = orderText;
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
        this.receivePrice = receivePrice;
        this.receivePriceLabel = receivePriceLabel;
        this.scrollLayout = scrollLayout;
        this.tableLabel = tableLabel;
        this.tableLayout = tableLayout;
        this.tableName = tableName;
        this.tip = tip;
        this.tipText = tipText;
        this.titleLayout = titleLayout;
        this.toolbar = toolbar;
        this.totalPrice = totalPrice;
        this.totalPriceLabel = totalPriceLabel;
        this.totalPriceLayout = totalPriceLayout;
        this.waiter = waiter;
        this.waiterLabel = waiterLabel;
    }

    /**
     * Returns null until a bean is set, or after null has been set.
     */
    @Nullable
    public OrderDetailBean getOrderdetail() {
        return mOrderdetail;
    }

    /**
     * Left to the subclass, which decides how a new bean reaches the views.
     */
    public abstract void setOrderdetail(@Nullable OrderDetailBean orderdetail);

    @NonNull
    public static ActivityOrderDetailsNewBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which stays null unless one was registered through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderDetailsNewBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot,
                                                         @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout parameters, and a null root is allowed.
        return DataBindingUtil.<ActivityOrderDetailsNewBinding>inflate(inflater, R.layout.activity_order_details_new, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityOrderDetailsNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component to the parentless overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderDetailsNewBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a container itself.
        return DataBindingUtil.<ActivityOrderDetailsNewBinding>inflate(inflater, R.layout.activity_order_details_new, null, false, bindingComponent);
    }

    /**
     * Binds to a view already inflated from this layout instead of inflating a new one, using the
     * default component.
     */
    public static ActivityOrderDetailsNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOrderDetailsNewBinding bind(@NonNull View view,
                                                      @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes the view was inflated from activity_order_details_new; a binding for
        // any other layout would not be of this type.
        return (ActivityOrderDetailsNewBinding) bind(bindingComponent, view, R.layout.activity_order_details_new);
    }
}
