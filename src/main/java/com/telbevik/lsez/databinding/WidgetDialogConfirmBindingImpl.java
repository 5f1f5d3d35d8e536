/*
 * Builds the widget_dialog_confirm binding from an inflated tree. mapBindings fills a five-slot
 * array using the id table, and the private constructor passes the four text views up and keeps
 * the root LinearLayout. A first rebind is then scheduled. The layout has no variables or
 * observables, so executeBindings only resets the dirty flag.
 */
package com.telbevik.lsez.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbevik.lsez.R;

/**
 * Variable-less binding of widget_dialog_confirm: root LinearLayout at slot 0, then title 1,
 * content 2, cancel 3, confirm 4.
 */
public class WidgetDialogConfirmBindingImpl extends WidgetDialogConfirmBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 1 to 4, plus slot 0 for the root, give the array size 5 passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_view, 1);
    sViewsWithIds.put(R.id.content_view, 2);
    sViewsWithIds.put(R.id.cancel_view, 3);
    sViewsWithIds.put(R.id.confirm_view, 4);
  }

  /**
   * Starts as all ones and becomes 1 when the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  public WidgetDialogConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private WidgetDialogConfirmBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Superclass order: cancel 3, confirm 4, content 2, title 1.
    super(bindingComponent, root, 0, (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[1]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root under its own key, so it can be looked up from the view
    // later.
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
    // Any id is reported as accepted, and the value is not stored.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
