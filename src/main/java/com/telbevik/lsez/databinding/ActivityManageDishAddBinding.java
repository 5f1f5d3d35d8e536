/*
 * Gives typed, non-null access to each id-bearing view of the activity_manage_dish_add layout, and
 * creates or attaches that layout through the platform data-binding library. The static inflate
 * overloads build a new view tree through DataBindingUtil, and the bind overloads wrap a root that
 * is already inflated. Because this class is abstract, both return an instance of a concrete
 * subclass, whose constructor finds each view once and passes it to the protected constructor
 * here. That constructor stores each view in a final field, so callers reach views through these
 * fields for the life of the binding instead of looking them up again.
 */
package com.telbevik.lsez.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.widget.CommonTitleView;
import com.telbevik.lsez.common.widget.HeaderRecyclerView;

/**
 * Exposes no variable setters, only view fields and factory methods. Construction always goes
 * through a subclass that maps the inflated tree into the constructor's view arguments.
 */
public abstract class ActivityManageDishAddBinding extends ViewDataBinding {
  /**
   * The annotation is a promise, not a check. The value comes straight from the subclass's mapped
   * array, so it is non-null only while the layout still contains a view with this id and type.
   */
  @NonNull
  public final ImageView categoryArrow;
  @NonNull
  public final ScrollView dishAddContent;
  @NonNull
  public final TextView dishCategory;
  @NonNull
  public final TextView dishDesc;
  @NonNull
  public final TextView dishFlavorSetting;
  @NonNull
  public final TextView dishManagementDishName;
  @NonNull
  public final TextView dishMultiFormatSetting;
  @NonNull
  public final TextView dishPeicaiSetting;
  @NonNull
  public final TextView dishPic;
  @NonNull
  public final TextView dishPrice;
  @NonNull
  public final TextView dishSaleTime;
  @NonNull
  public final Button dishSaveAndAddBtn;
  @NonNull
  public final Button dishSaveBtn;
  @NonNull
  public final TextView dishUnit;
  /**
   * Fields follow string-sorted id order, so divider10 comes right after divider1 rather than
   * after divider9. The subclass passes bindings[10] for divider1 and bindings[52] for divider10,
   * which are their slots in its id table.
   */
  @NonNull
  public final View divider1;
  @NonNull
  public final View divider10;
  @NonNull
  public final View divider2;
  @NonNull
  public final View divider3;
  @NonNull
  public final View divider4;
  @NonNull
  public final View divider5;
  @NonNull
  public final View divider6;
  @NonNull
  public final View divider7;
  @NonNull
  public final View divider8;
  @NonNull
  public final View divider9;
  @NonNull
  public final View dividerFlavor;
  @NonNull
  public final View dividerPeicai;
  @NonNull
  public final EditText etDishDesc;
  @NonNull
  public final EditText etDishName;
  @NonNull
  public final EditText etDishPrice;
  @NonNull
  public final ImageView ivDishThumb;
  @NonNull
  public final ImageView ivDishThumbAddSuccess;
  /**
   * Typed as TextView, as is ivRedStar2, so image-specific calls do not apply to either field.
   */
  @NonNull
  public final TextView ivRedStar;
  @NonNull
  public final TextView ivRedStar2;
  @NonNull
  public final ConstraintLayout layoutDishAddNotify;
  @NonNull
  public final RelativeLayout layoutDishCategory;
  @NonNull
  public final ConstraintLayout layoutDishPrice;
  @NonNull
  public final ConstraintLayout layoutDishSaleTime;
  @NonNull
  public final ConstraintLayout layoutFlavorSetting;
  @NonNull
  public final ConstraintLayout layoutFormatSetting;
  @NonNull
  public final ConstraintLayout layoutPeicaiSetting;
  @NonNull
  public final LinearLayout layoutSaveAndAdd;
  /**
   * Typed as the project's HeaderRecyclerView rather than a plain RecyclerView. The subclass's
   * cast therefore needs the layout to declare that widget class or a subclass of it, otherwise
   * construction fails with ClassCastException.
   */
  @NonNull
  public final HeaderRecyclerView rcFormatList;
  @NonNull
  public final Switch switchSaleTime;
  /**
   * Typed as the project's CommonTitleView. Like rcFormatList, changing the layout to another
   * widget class breaks the cast in the subclass.
   */
  @NonNull
  public final CommonTitleView toolbar;
  @NonNull
  public final TextView tvCountdown;
  @NonNull
  public final TextView tvDishCategory;
  @NonNull
  public final TextView tvDishHasAdded;
  @NonNull
  public final TextView tvDishSaleTime;
  @NonNull
  public final TextView tvDishSaleTimeRange;
  @NonNull
  public final TextView tvDishThumb;
  @NonNull
  public final TextView tvFlavorEmpty;
  @NonNull
  public final TextView tvFormatEmpty;
  @NonNull
  public final TextView tvPeicaiEmpty;
  @NonNull
  public final TextView tvPriceYuan;
  @NonNull
  public final TextView tvUnit;

  /**
   * _localFieldCount tells the base class how many observable fields to track, and the subclass
   * passes 0. Each view argument is stored as given, with no null check. The parameter order is
   * the contract with the subclass: swapping two parameters of the same type, such as two
   * TextViews, would still compile but would wire the fields to the wrong views.
   */
  protected ActivityManageDishAddBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                         ImageView categoryArrow, ScrollView dishAddContent, TextView dishCategory,
                                         TextView dishDesc, TextView dishFlavorSetting, TextView dishManagementDishName,
                                         TextView dishMultiFormatSetting, TextView dishPeicaiSetting, TextView dishPic,
                                         TextView dishPrice, TextView dishSaleTime, Button dishSaveAndAddBtn,
                                         Button dishSaveBtn, TextView dishUnit, View divider1, View divider10,
                                         View divider2, View divider3, View divider4, View divider5, View divider6,
                                         View divider7, View divider8, View divider9, View dividerFlavor,
                                         View dividerPeicai, EditText etDishDesc, EditText etDishName,
                                         EditText etDishPrice, ImageView ivDishThumb, ImageView ivDishThumbAddSuccess,
                                         TextView ivRedStar, TextView ivRedStar2, ConstraintLayout layoutDishAddNotify, RelativeLayout layoutDishCategory,
                                         ConstraintLayout layoutDishPrice, ConstraintLayout layoutDishSaleTime, ConstraintLayout layoutFlavorSetting, ConstraintLayout layoutFormatSetting,
                                         ConstraintLayout layoutPeicaiSetting, LinearLayout layoutSaveAndAdd,
                                         HeaderRecyclerView rcFormatList, Switch switchSaleTime, CommonTitleView toolbar,
                                         TextView tvCountdown, TextView tvDishCategory, TextView tvDishHasAdded,
                                         TextView tvDishSaleTime, TextView tvDishSaleTimeRange, TextView tvDishThumb,
                                         TextView tvFlavorEmpty, TextView tvFormatEmpty, TextView tvPeicaiEmpty,
                                         TextView tvPriceYuan, TextView tvUnit) {
    // Java requires the base constructor to run first. It receives the root view and the component
    // that later rebinding uses.
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryArrow = categoryArrow;
    this.dishAddContent = dishAddContent;
    this.dishCategory = dishCategory;
    this.dishDesc = dishDesc;
    this.dishFlavorSetting = dishFlavorSetting;
    this.dishManagementDishName = dishManagementDishName;
    this.dishMultiFormatSetting = dishMultiFormatSetting;
    this.dishPeicaiSetting = dishPeicaiSetting;
    this.dishPic = dishPic;
    this.dishPrice = dishPrice;
    this.dishSaleTime = dishSaleTime;
    this.dishSaveAndAddBtn = dishSaveAndAddBtn;
    this.dishSaveBtn = dishSaveBtn;
    this.dishUnit = dishUnit;
    this.divider1 = divider1;
    this.divider10 = divider10;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.divider7 = divider7;
    this.divider8 = divider8;
    this.divider9 = divider9;
    this.dividerFlavor = dividerFlavor;
    this.dividerPeicai = dividerPeicai;
    this.etDishDesc = etDishDesc;
    this.etDishName = etDishName;
    this.etDishPrice = etDishPrice;
    this.ivDishThumb = ivDishThumb;
    this.ivDishThumbAddSuccess = ivDishThumbAddSuccess;
    this.ivRedStar = ivRedStar;
    this.ivRedStar2 = ivRedStar2;
    this.layoutDishAddNotify = layoutDishAddNotify;
    this.layoutDishCategory = layoutDishCategory;
    this.layoutDishPrice = layoutDishPrice;
    this.layoutDishSaleTime = layoutDishSaleTime;
    this.layoutFlavorSetting = layoutFlavorSetting;
    this.layoutFormatSetting = layoutFormatSetting;
    this.layoutPeicaiSetting = layoutPeicaiSetting;
    this.layoutSaveAndAdd = layoutSaveAndAdd;
    this.rcFormatList = rcFormatList;
    this.switchSaleTime = switchSaleTime;
    this.toolbar = toolbar;
    this.tvCountdown = tvCountdown;
    this.tvDishCategory = tvDishCategory;
    this.tvDishHasAdded = tvDishHasAdded;
    this.tvDishSaleTime = tvDishSaleTime;
    this.tvDishSaleTimeRange = tvDishSaleTimeRange;
    this.tvDishThumb = tvDishThumb;
    this.tvFlavorEmpty = tvFlavorEmpty;
    this.tvFormatEmpty = tvFormatEmpty;
    this.tvPeicaiEmpty = tvPeicaiEmpty;
    this.tvPriceYuan = tvPriceYuan;
    this.tvUnit = tvUnit;
  }

  /**
   * Same as the four-argument form, using DataBindingUtil's default component. The four-argument
   * form accepts that component even when it is null.
   */
  @NonNull
  public static ActivityManageDishAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates activity_manage_dish_add. When attachToRoot is true, the new tree is added to root;
   * when it is false, root only supplies layout parameters. A null root gives neither.
   */
  @NonNull
  public static ActivityManageDishAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityManageDishAddBinding) DataBindingUtil.<ActivityManageDishAddBinding>inflate(inflater, R.layout.activity_manage_dish_add, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, using the default component.
   */
  @NonNull
  public static ActivityManageDishAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and attachToRoot false, so the returned root view has no parent and no
   * layout parameters taken from a parent.
   */
  @NonNull
  public static ActivityManageDishAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityManageDishAddBinding) DataBindingUtil.<ActivityManageDishAddBinding>inflate(inflater, R.layout.activity_manage_dish_add, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from activity_manage_dish_add, using the default component.
   */
  public static ActivityManageDishAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to the base class's protected bind and passes the layout id so that the library can
   * select the matching binding. The cast assumes the view came from this layout.
   */
  public static ActivityManageDishAddBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityManageDishAddBinding)bind(bindingComponent, view, R.layout.activity_manage_dish_add);
  }
}
