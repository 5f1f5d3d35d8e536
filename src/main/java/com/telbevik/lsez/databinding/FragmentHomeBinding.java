/*
 * Declares the typed view fields and the one bindable Integer of the home fragment's layout, along
 * with the static factories that build the binding. Every inflate overload ends in
 * DataBindingUtil.inflate with R.layout.fragment_home, and bind wraps a view already inflated from
 * that layout. The object returned is the concrete subclass, which fills these fields from its
 * slot array and rewrites views whenever mPersontype changes. Callers keep the binding, read views
 * such as refreshLayout or menuList directly, and change the type through the setter so that a
 * rebind is scheduled.
 */
package com.telbevik.lsez.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telbevik.lsez.R;
import com.telbevik.lsez.chart.widget.CustomScrollView;
import com.telbevik.lsez.common.widget.BonusEntryWidget;

/**
 * Binding for fragment_home, with one bindable variable: persontype, 1 for the store-wide report
 * and 2 for the worker's own report.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final BonusEntryWidget bonusEntry;

  @NonNull
  public final TextView footer;

  @NonNull
  public final RecyclerView menuList;

  @NonNull
  public final View noOrderLayout;

  @NonNull
  public final TextView orderNum;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View reportLayout;

  @NonNull
  public final TextView revenue;

  @NonNull
  public final CustomScrollView scrollLayout;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final View tipLayout;

  @NonNull
  public final RecyclerView transactionListView;

  @NonNull
  public final TextView waitPayOrder;

  @NonNull
  public final TextView waitPayPrice;

  /**
   * Set only through setPersontype; null until the fragment first resumes.
   */
  @Bindable
  protected Integer mPersontype;

  /**
   * The views arrive in alphabetical field order, not layout order, so a new view must be inserted
   * at the matching position here and in the subclass call. _localFieldCount is the number of
   * observable fields the subclass watches.
   */
  protected FragmentHomeBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, BonusEntryWidget bonusEntry, TextView footer, RecyclerView menuList,
      View noOrderLayout, TextView orderNum, SmartRefreshLayout refreshLayout, View reportLayout,
      TextView revenue, CustomScrollView scrollLayout, TextView storeName, View tipLayout,
      RecyclerView transactionListView, TextView waitPayOrder, TextView waitPayPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bonusEntry = bonusEntry;
    this.footer = footer;
    this.menuList = menuList;
    this.noOrderLayout = noOrderLayout;
    this.orderNum = orderNum;
    this.refreshLayout = refreshLayout;
    this.reportLayout = reportLayout;
    this.revenue = revenue;
    this.scrollLayout = scrollLayout;
    this.storeName = storeName;
    this.tipLayout = tipLayout;
    this.transactionListView = transactionListView;
    this.waitPayOrder = waitPayOrder;
    this.waitPayPrice = waitPayPrice;
  }

  /**
   * Implementations mark the binding dirty and request a rebind.
   */
  public abstract void setPersontype(@Nullable Integer persontype);

  /**
   * Reading does not trigger a rebind. Unboxing a null result directly would throw
   * NullPointerException.
   */
  @Nullable
  public Integer getPersontype() {
    return mPersontype;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component registered through
    // DataBindingUtil.setDefaultComponent, if any.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because the library maps R.layout.fragment_home to this class's concrete
    // subclass. With attachToRoot true and a non-null root, the inflated tree is added to that
    // parent at once.
    return (FragmentHomeBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_home, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached: no parent is given, so the root element's layout params are not resolved
    // against a container and the caller places the view.
    return (FragmentHomeBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_home, null, false, bindingComponent);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHomeBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root view inflated from fragment_home.
    return (FragmentHomeBinding)bind(bindingComponent, view, R.layout.fragment_home);
  }
}
