/*
 * Turns an inflated widget_content_empty tree into its binding. mapBindings fills three slots
 * using the id table, and the private constructor passes the two id'd views to the parent and
 * keeps the root. invalidateAll then schedules one rebind. Nothing is bound, so the dirty flag
 * only marks a pending pass.
 */
package com.telbevik.lsez.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbevik.lsez.R;

/**
 * Variable-less binding of widget_content_empty: root LinearLayout at slot 0, pic 1, text 2.
 */
public class WidgetContentEmptyBindingImpl extends WidgetContentEmptyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pic, 1);
    sViewsWithIds.put(R.id.text, 2);
  }

  /**
   * Every bit is set at first; invalidateAll in the constructor narrows it to 1 after this
   * initializer runs.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  public WidgetContentEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private WidgetContentEmptyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Drops the inflation tag from the root; setRootTag then stores this binding on it under its
    // own key.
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole rebind: no view is updated.
      mDirtyFlags = 0;
    }
  }
}
