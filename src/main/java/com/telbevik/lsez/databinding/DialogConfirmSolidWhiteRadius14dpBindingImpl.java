/*
 * Concrete binding for the confirm dialog with an edit box. mapBindings walks the ConstraintLayout
 * tree once and files the ten views that have ids into an 11-slot array, with slot 0 as the root.
 * The private constructor casts the slots into the parent's fields. A single flag under this
 * object's lock tracks whether a rebind is pending: invalidateAll sets it, hasPendingBindings
 * reads it and executeBindings clears it.
 */
package com.telbevik.lsez.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevik.lsez.R;

public class DialogConfirmSolidWhiteRadius14dpBindingImpl extends DialogConfirmSolidWhiteRadius14dpBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots run from 1 to 10; for example, et is slot 8 and groupEditBox is slot 10.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.vBg, 1);
    sViewsWithIds.put(R.id.hLine, 2);
    sViewsWithIds.put(R.id.vLine, 3);
    sViewsWithIds.put(R.id.tvCancel, 4);
    sViewsWithIds.put(R.id.tvConfirm, 5);
    sViewsWithIds.put(R.id.tvTitle, 6);
    sViewsWithIds.put(R.id.vBgEdit, 7);
    sViewsWithIds.put(R.id.et, 8);
    sViewsWithIds.put(R.id.ivClear, 9);
    sViewsWithIds.put(R.id.groupEditBox, 10);
  }

  /**
   * All ones until the constructor's invalidateAll writes 1.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout mboundView0;

  public DialogConfirmSolidWhiteRadius14dpBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 covers the root at slot 0 plus the highest slot, 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private DialogConfirmSolidWhiteRadius14dpBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Indices follow the parent's alphabetical parameter list. For example, et comes first from
    // slot 8, groupEditBox from slot 10, hLine from slot 2, and vLine comes last from slot 3.
    super(bindingComponent, root, 0, (EditText) bindings[8], (Group) bindings[10], (View) bindings[2], (ImageView) bindings[9], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (View) bindings[1], (View) bindings[7], (View) bindings[3]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // The root's tag is cleared, then this binding is recorded on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Schedules the rebind instead of running it.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True until executeBindings clears the flag.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // There are no variables; true is returned for every id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so a field change never requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clears the flags under the lock; no view changes follow.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
