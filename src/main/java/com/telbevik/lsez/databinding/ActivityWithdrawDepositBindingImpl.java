/*
 * Concrete binding for the withdraw-deposit layout: it finds the eight views that have ids in one
 * pass and hands them to the abstract parent's constructor. mapBindings fills a nine-slot array
 * using sViewsWithIds, with slot 0 holding the LinearLayout root, and the private constructor
 * picks slots by index. mDirtyFlags is read and written only under this object's lock and records
 * whether a rebind is pending. invalidateAll sets it, executeBindings clears it, and no variable
 * or observed field sets it.
 */
package com.telbevik.lsez.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.widget.CommonTitleView;

public class ActivityWithdrawDepositBindingImpl extends ActivityWithdrawDepositBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Gives each id a slot from 1 to 8. Changing a slot here means changing the matching index in
    // the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.tvMoney, 2);
    sViewsWithIds.put(R.id.edtMoney, 3);
    sViewsWithIds.put(R.id.del_btn, 4);
    sViewsWithIds.put(R.id.tv_bal_freeze, 5);
    sViewsWithIds.put(R.id.bal_freeze, 6);
    sViewsWithIds.put(R.id.all, 7);
    sViewsWithIds.put(R.id.tvSave, 8);
  }

  /**
   * All bits are set at first; the constructor's invalidateAll replaces the value with 1.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  public ActivityWithdrawDepositBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 9 is one more than the highest slot, 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivityWithdrawDepositBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Indices follow the parent's parameter order. For example, the all view sits in slot 7 and is
    // passed first, and toolbar in slot 1 is passed fifth.
    super(bindingComponent, root, 0, (TextView) bindings[7], (TextView) bindings[6], (ImageView) bindings[4], (EditText) bindings[3], (CommonTitleView) bindings[1], (TextView) bindings[5], (TextView) bindings[2], (Button) bindings[8]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's tag and stores this binding on the root before the first rebind is
    // requested.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings instead of running it now.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Returns false only after executeBindings has cleared the flags and nothing has set them
      // again.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Nothing is stored, and true comes back for any id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so no change notice leads to a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing under the lock pairs with invalidateAll; no view is updated afterwards.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
