/*
 * Exposes the sell-out page's views as final typed fields and offers factories that produce the
 * concrete binding. All inflate overloads end in DataBindingUtil.inflate with
 * R.layout.fragment_sell_out, and bind wraps an already inflated root. The subclass fills the
 * seven fields from its slot array. With no bindable variables, code drives the page by reading
 * fields such as searchBar, dishes and confirm directly.
 */
package com.telbevik.lsez.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.widget.ContentEmptyWidget;

/**
 * Binding for R.layout.fragment_sell_out: search bar, category and dish lists, search results, the
 * two empty views and the confirm button.
 */
public abstract class FragmentSellOutBinding extends ViewDataBinding {
  /**
   * category, dishes and searchResult are three distinct lists, and each gets its adapter from the
   * caller, not from this binding.
   */
  @NonNull
  public final RecyclerView category;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ContentEmptyWidget contentEmptyView;

  /**
   * This view and contentEmptyView are separate instances with separate ids and separate slots.
   */
  @NonNull
  public final ContentEmptyWidget dishEmptyView;

  @NonNull
  public final RecyclerView dishes;

  @NonNull
  public final EditText searchBar;

  @NonNull
  public final RecyclerView searchResult;

  /**
   * Arguments arrive in alphabetical field order, while the subclass takes each from the slot
   * matching its id, so the two orders differ.
   */
  protected FragmentSellOutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      RecyclerView category,
      TextView confirm,
      ContentEmptyWidget contentEmptyView,
      ContentEmptyWidget dishEmptyView,
      RecyclerView dishes,
      EditText searchBar,
      RecyclerView searchResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.category = category;
    this.confirm = confirm;
    this.contentEmptyView = contentEmptyView;
    this.dishEmptyView = dishEmptyView;
    this.dishes = dishes;
    this.searchBar = searchBar;
    this.searchResult = searchResult;
  }

  @NonNull
  public static FragmentSellOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Shortcut that passes the default component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSellOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot true and a non-null root, the inflated tree is added to that parent at
    // once.
    return DataBindingUtil.<FragmentSellOutBinding>inflate(inflater, R.layout.fragment_sell_out, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSellOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSellOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Detached inflation: no parent is given, so the caller places the root view.
    return DataBindingUtil.<FragmentSellOutBinding>inflate(inflater, R.layout.fragment_sell_out, null, false, component);
  }

  public static FragmentSellOutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSellOutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Works only on a root inflated from fragment_sell_out.
    return (FragmentSellOutBinding)bind(component, view, R.layout.fragment_sell_out);
  }
}
