/*
 * Finds the two cookbook-manager views and passes them to the base class. Nothing is observed or
 * bound, so each pass just clears its flag. mapBindings fills a three-slot array from the root
 * using the id table, and the private constructor casts the slots into place.
 */
package com.telbevik.lsez.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityCookBookManagerBindingImpl extends ActivityCookBookManagerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Null because this layout includes no other layouts.
    sIncludes = null;
    // Slot 0 is the root ConstraintLayout, so ids start at 1 and the array needs 3 slots.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.telbevik.lsez.R.id.toolbar, 1);
    sViewsWithIds.put(com.telbevik.lsez.R.id.rv, 2);
  }
  // views
  @NonNull
  private final android.support.constraint.ConstraintLayout mboundView0;

  public ActivityCookBookManagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityCookBookManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No fields are observed; rv is passed first even though it occupies slot 2.
    super(bindingComponent, root, 0
        , (android.support.v7.widget.RecyclerView) bindings[2]
        , (com.telbevik.lsez.common.widget.CommonTitleView) bindings[1]
        );
    this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
    // The root's tag is cleared so that setRootTag can then claim the root for this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The single flag 0x1 replaces whatever was set before, and then a rebind is requested.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Every id returns true and nothing is stored, because there are no layout variables.
    boolean variableSet = true;
    return variableSet;
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no cases, changes are never handled and never cause a rebind.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the flags under the lock; no bindings remain to apply.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // batch finished
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
