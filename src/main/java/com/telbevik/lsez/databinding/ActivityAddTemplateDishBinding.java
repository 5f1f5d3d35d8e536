/*
 * Exposes the views of the activity_add_template_dish layout as public final fields and offers
 * static factories that inflate the layout or wrap a view already inflated from it. The fields
 * include a TabLayout and a ViewPager, two RecyclerViews, a search EditText, and a no-dish
 * container with its own image and text. Each factory passes this layout id to DataBindingUtil,
 * which creates the concrete subclass that fills the fields, and the cast relies on that mapping.
 * Overloads without a component use the default one.
 */
package com.telbevik.lsez.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telbevik.lsez.common.widget.CommonTitleView;

public abstract class ActivityAddTemplateDishBinding extends ViewDataBinding {
  @NonNull
  public final TextView addDish;

  @NonNull
  public final TextView allClassText;

  @NonNull
  public final RelativeLayout classLayout;

  @NonNull
  public final RecyclerView classList;

  /**
   * downBtn is a LinearLayout while upBtn is an ImageView, so code that treats them alike can only
   * rely on View methods.
   */
  @NonNull
  public final LinearLayout downBtn;

  @NonNull
  public final ImageView imgNoDish;

  @NonNull
  public final RelativeLayout layoutNoDish;

  @NonNull
  public final EditText searchBar;

  @NonNull
  public final RecyclerView searchResult;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Here title is the CommonTitleView and titleText the plain TextView.
   */
  @NonNull
  public final CommonTitleView title;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvNoDish;

  @NonNull
  public final ImageView upBtn;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Called only by subclasses, with views already looked up. The parameters follow the fields'
   * alphabetical order, not the layout, and _localFieldCount sizes the parent's listener slots for
   * observed fields.
   */
  protected ActivityAddTemplateDishBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView addDish, TextView allClassText, RelativeLayout classLayout,
      RecyclerView classList, LinearLayout downBtn, ImageView imgNoDish,
      RelativeLayout layoutNoDish, EditText searchBar, RecyclerView searchResult,
      TabLayout tabLayout, CommonTitleView title, TextView titleText, TextView tvNoDish,
      ImageView upBtn, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addDish = addDish;
    this.allClassText = allClassText;
    this.classLayout = classLayout;
    this.classList = classList;
    this.downBtn = downBtn;
    this.imgNoDish = imgNoDish;
    this.layoutNoDish = layoutNoDish;
    this.searchBar = searchBar;
    this.searchResult = searchResult;
    this.tabLayout = tabLayout;
    this.title = title;
    this.titleText = titleText;
    this.tvNoDish = tvNoDish;
    this.upBtn = upBtn;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityAddTemplateDishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; the result matches the four-argument form given that
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddTemplateDishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters, and a null root gives neither.
    return (ActivityAddTemplateDishBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.telbevik.lsez.R.layout.activity_add_template_dish, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityAddTemplateDishBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component and inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddTemplateDishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent and attachToRoot false return a detached root with no parent layout
    // parameters, which the caller must place in a hierarchy.
    return (ActivityAddTemplateDishBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.telbevik.lsez.R.layout.activity_add_template_dish, null, false, bindingComponent);
  }

  public static ActivityAddTemplateDishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAddTemplateDishBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps an existing view instead of inflating. The view must be the root of this layout, and
    // the layout id selects this binding type.
    return (ActivityAddTemplateDishBinding)bind(bindingComponent, view, com.telbevik.lsez.R.layout.activity_add_template_dish);
  }
}
