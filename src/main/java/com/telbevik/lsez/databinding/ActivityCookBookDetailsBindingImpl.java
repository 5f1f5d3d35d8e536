/*
 * Finds the cookbook-details views and hands them to the base class. There are no variables,
 * observed fields or expressions, so a binding pass only clears dirty bits. mapBindings walks the
 * root once into a 17-slot array keyed by the static id table. The private constructor casts each
 * slot into place before marking the binding dirty, and the dirty long is read and written only
 * under this object's lock.
 */
package com.telbevik.lsez.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityCookBookDetailsBindingImpl extends ActivityCookBookDetailsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Null because the layout includes no other layouts.
    sIncludes = null;
    // Slots 1 to 16 hold the id'd views and slot 0 holds the root, which gives the 17 used below;
    // for example, rgSwitch sits in slot 11 and reaches the base class as its rgSwitch argument.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.telbevik.lsez.R.id.toolbar, 1);
    sViewsWithIds.put(com.telbevik.lsez.R.id.line1, 2);
    sViewsWithIds.put(com.telbevik.lsez.R.id.line2, 3);
    sViewsWithIds.put(com.telbevik.lsez.R.id.line3, 4);
    sViewsWithIds.put(com.telbevik.lsez.R.id.line4, 5);
    sViewsWithIds.put(com.telbevik.lsez.R.id.tvLabelCookBookName, 6);
    sViewsWithIds.put(com.telbevik.lsez.R.id.tvLabelStatus, 7);
    sViewsWithIds.put(com.telbevik.lsez.R.id.tvLabelStartTime, 8);
    sViewsWithIds.put(com.telbevik.lsez.R.id.tvLabelEndTime, 9);
    sViewsWithIds.put(com.telbevik.lsez.R.id.etCookBookName, 10);
    sViewsWithIds.put(com.telbevik.lsez.R.id.rgSwitch, 11);
    sViewsWithIds.put(com.telbevik.lsez.R.id.rbEnable, 12);
    sViewsWithIds.put(com.telbevik.lsez.R.id.rbDisable, 13);
    sViewsWithIds.put(com.telbevik.lsez.R.id.tvStartTime, 14);
    sViewsWithIds.put(com.telbevik.lsez.R.id.tvEndTime, 15);
    sViewsWithIds.put(com.telbevik.lsez.R.id.tvSave, 16);
  }
  // views
  @NonNull
  private final android.support.constraint.ConstraintLayout mboundView0;

  public ActivityCookBookDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array needs room for slot 16, hence a size of 17.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private ActivityCookBookDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No local fields are observed. Arguments follow the base constructor's order, so
    // etCookBookName comes first even though it sits in slot 10.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[10]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[5]
        , (android.widget.RadioButton) bindings[13]
        , (android.widget.RadioButton) bindings[12]
        , (android.widget.RadioGroup) bindings[11]
        , (com.telbevik.lsez.common.widget.CommonTitleView) bindings[1]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[14]
        );
    this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
    // The root's tag is cleared before setRootTag marks the root as belonging to this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Starts with the single flag set and a rebind requested, so hasPendingBindings reports true
    // until the first pass runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag this binding uses; setting it overwrites the all-ones starting
        // value.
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
    // Accepts any id and stores nothing, because the layout declares no variables.
    boolean variableSet = true;
    return variableSet;
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The switch has no cases, so every field change returns false and never requests a rebind.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Only clears the flags under the lock; with nothing to apply, the copy taken here is never
    // used.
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
