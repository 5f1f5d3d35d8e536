/*
 * Concrete binding for the common dialog. One pass of mapBindings over the ConstraintLayout root
 * fills a six-slot array: slot 0 holds the root and slots 1 to 5 come from sViewsWithIds. The
 * private constructor then passes the cast views up. A pending-rebind flag, guarded by this
 * object's lock, is set by invalidateAll and cleared by executeBindings. Since there are no
 * variables or observed fields, the rebind does no view work.
 */
package com.telbevik.lsez.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.telbevik.lsez.R;

public class DialogCommonBindingImpl extends DialogCommonBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots run in the order the ids appear; the constructor's indices must agree with them.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.vBg, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.tvTitleDetails, 3);
    sViewsWithIds.put(R.id.tvConfirm, 4);
    sViewsWithIds.put(R.id.tvCancel, 5);
  }

  /**
   * Begins with every bit set; the constructor then sets it to 1.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout mboundView0;

  public DialogCommonBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six entries: the root plus five mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private DialogCommonBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The parent takes cancel, confirm, title, title details and background in that order, so slot
    // 5 goes first and slot 1 last.
    super(bindingComponent, root, 0, (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[3], (View) bindings[1]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The root's tag is cleared first, then this binding is stored on the root.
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
      // Stays true until the next executeBindings.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts any id without storing it.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // A field change never requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Reads and clears the flags without interleaving with invalidateAll's write.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
