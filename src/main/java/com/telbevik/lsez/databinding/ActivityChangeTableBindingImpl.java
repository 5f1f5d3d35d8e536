/*
 * Concrete binding for the change table layout. The public constructor lets mapBindings fill a
 * 5-slot array from the root with the four ids listed in sViewsWithIds, and the private
 * constructor casts them into the superclass fields. After that the only state is mDirtyFlags,
 * which invalidateAll sets, hasPendingBindings tests and executeBindings clears, each under the
 * lock on this binding.
 */
package com.telbevik.lsez.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.widget.CommonTitleView;

/**
 * Variable-less binding of activity_change_table: root LinearLayout at slot 0, then title 1,
 * tip 2, tabs 3, pager 4.
 */
public class ActivityChangeTableBindingImpl extends ActivityChangeTableBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.tip_text, 2);
    sViewsWithIds.put(R.id.tab_layout, 3);
    sViewsWithIds.put(R.id.table_pager, 4);
  }

  /**
   * -1L has all bits set; the constructor's invalidateAll lowers it to 1 before any pass runs.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  public ActivityChangeTableBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityChangeTableBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Superclass order: tabLayout 3, tablePager 4, tipText 2, title 1.
    super(bindingComponent, root, 0, (TabLayout) bindings[3], (ViewPager) bindings[4], (TextView) bindings[2], (CommonTitleView) bindings[1]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's plain tag before setRootTag stores this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  /**
   * Every id reports success, though nothing is kept.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  /**
   * No observable fields, so no change triggers a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // There is nothing to write to the views, so the pass only marks the binding clean.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
