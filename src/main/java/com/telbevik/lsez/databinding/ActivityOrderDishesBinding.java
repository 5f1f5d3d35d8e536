/*
 * Holds the views of the activity_order_dishes layout as public final fields, each assigned once
 * by the constructor. The static inflate and bind methods obtain an instance through
 * DataBindingUtil, either by inflating the layout or by wrapping a view that was already inflated
 * from it. The overloads without a DataBindingComponent pass the default component. No bindable
 * variables are declared here, so the class exposes only views.
 */
package com.telbevik.lsez.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telbevik.lsez.common.widget.CommonTitleView;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Being abstract, instances come from a subclass that DataBindingUtil creates for this layout, and
 * that subclass supplies the views to the constructor.
 */
public abstract class ActivityOrderDishesBinding extends ViewDataBinding {

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final ImageView cancellation;

    @NonNull
    public final ImageView clearBtn;

    @NonNull
    public final LinearLayout clearShoppingLayout;

    @NonNull
    public final ImageView code;

    @NonNull
    public final ListView groupList;

    @NonNull
    public final ImageView imgNoDish;

    @NonNull
    public final RelativeLayout layoutNoDish;

    /**
     * A list from the stickylistheaders library, whose section headers stay pinned at the top
     * while the list scrolls.
     */
    @NonNull
    public final StickyListHeadersListView menuList;

    @NonNull
    public final TextView okBtn;

    @NonNull
    public final TextView priceLabel;

    @NonNull
    public final RelativeLayout priceLayout;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView redSpotText;

    @NonNull
    public final RelativeLayout rlyTitle;

    @NonNull
    public final EditText searchBar;

    @NonNull
    public final LinearLayout searchLayout;

    @NonNull
    public final ListView searchResult;

    @NonNull
    public final FrameLayout searchResultLayout;

    @NonNull
    public final View shoppingBg;

    @NonNull
    public final ImageView shoppingImg;

    @NonNull
    public final ListView shoppingList;

    @NonNull
    public final LinearLayout shoppingListLayoout;

    @NonNull
    public final RelativeLayout shoppingTitle;

    @NonNull
    public final FrameLayout shopppingLayout;

    @NonNull
    public final CommonTitleView title;

    @NonNull
    public final TextView tvNoDish;

    /**
     * Only stores the references; the parameter order is the order in which a subclass must pass
     * the views, and _localFieldCount tells the base class how many observable fields it tracks.
     */
    protected ActivityOrderDishesBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView cancelText
        , ImageView cancellation
        , ImageView clearBtn
        , LinearLayout clearShoppingLayout
        , ImageView code
        , ListView groupList
        , ImageView imgNoDish
        , RelativeLayout layoutNoDish
        , StickyListHeadersListView menuList
        , TextView okBtn
        , TextView priceLabel
        , RelativeLayout priceLayout
        , TextView priceText
        , TextView redSpotText
        , RelativeLayout rlyTitle
        , EditText searchBar
        , LinearLayout searchLayout
        , ListView searchResult
        , FrameLayout searchResultLayout
        , View shoppingBg
        , ImageView shoppingImg
        , ListView shoppingList
        , LinearLayout shoppingListLayoout
        , RelativeLayout shoppingTitle
        , FrameLayout shopppingLayout
        , CommonTitleView title
        , TextView tvNoDish
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelText = cancelText;
        this.cancellation = cancellation;
        this.clearBtn = clearBtn;
        this.clearShoppingLayout = clearShoppingLayout;
        this.code = code;
        this.groupList = groupList;
        this.imgNoDish = imgNoDish;
        this.layoutNoDish = layoutNoDish;
        this.menuList = menuList;
        this.okBtn = okBtn;
        this.priceLabel = priceLabel;
        this.priceLayout = priceLayout;
        this.priceText = priceText;
        this.redSpotText = redSpotText;
        this.rlyTitle = rlyTitle;
        this.searchBar = searchBar;
        this.searchLayout = searchLayout;
        this.searchResult = searchResult;
        this.searchResultLayout = searchResultLayout;
        this.shoppingBg = shoppingBg;
        this.shoppingImg = shoppingImg;
        this.shoppingList = shoppingList;
        this.shoppingListLayoout = shoppingListLayoout;
        this.shoppingTitle = shoppingTitle;
        this.shopppingLayout = shopppingLayout;
        this.title = title;
        this.tvNoDish = tvNoDish;
    }

    @NonNull
    public static ActivityOrderDishesBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderDishesBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout by its resource id and returns the binding created
        // for it, cast here to this type.
        return (ActivityOrderDishesBinding) DataBindingUtil.<ActivityOrderDishesBinding>inflate(inflater, com.telbevik.lsez.R.layout.activity_order_dishes, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityOrderDishesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderDishesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityOrderDishesBinding) DataBindingUtil.<ActivityOrderDishesBinding>inflate(inflater, com.telbevik.lsez.R.layout.activity_order_dishes, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from activity_order_dishes, using the default component.
     */
    public static ActivityOrderDishesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOrderDishesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Obtains the binding for view keyed by the activity_order_dishes layout id, so the view
        // must come from that layout.
        return (ActivityOrderDishesBinding) bind(bindingComponent, view, com.telbevik.lsez.R.layout.activity_order_dishes);
    }
}
