/*
 * Declares the template dish page's three views (the letter overlay, the sticky-header list and
 * the letter bar) plus the static factories that return the concrete binding. Each inflate
 * overload ends in DataBindingUtil.inflate with R.layout.fragment_template_dish, and bind attaches
 * to a view already inflated from that layout. With no bindable variables, callers wire the list,
 * the bar and the overlay themselves through these fields.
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
import com.telbevik.lsez.mine.widget.SlideBar;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Binding for fragment_template_dish: the dish list of one template class, its letter bar and the letter overlay.
 */
public abstract class FragmentTemplateDishBinding extends ViewDataBinding {
  @NonNull
  public final TextView currentLetter;

  /**
   * This is a StickyListHeadersListView, not a RecyclerView, so RecyclerView adapters do not fit
   * it.
   */
  @NonNull
  public final StickyListHeadersListView list;

  @NonNull
  public final SlideBar myBar;

  /**
   * Fields arrive alphabetically as currentLetter, list, myBar, and the subclass reads them from
   * slots 3, 1 and 2.
   */
  protected FragmentTemplateDishBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView currentLetter, StickyListHeadersListView list, SlideBar myBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentLetter = currentLetter;
    this.list = list;
    this.myBar = myBar;
  }

  @NonNull
  public static FragmentTemplateDishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Shortcut that passes the default component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTemplateDishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true and a non-null root, the tree is added to that parent.
    return DataBindingUtil.<FragmentTemplateDishBinding>inflate(inflater, R.layout.fragment_template_dish, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentTemplateDishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTemplateDishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Detached: no parent is given and nothing is attached.
    return DataBindingUtil.<FragmentTemplateDishBinding>inflate(inflater, R.layout.fragment_template_dish, null, false, bindingComponent);
  }

  public static FragmentTemplateDishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentTemplateDishBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root inflated from fragment_template_dish.
    return (FragmentTemplateDishBinding)bind(bindingComponent, view, R.layout.fragment_template_dish);
  }
}
