/*
 * Supplies the concrete binding for the confirm-order layout. A static table maps each view id to
 * a slot, mapBindings walks the root once to fill a 20-slot array, and the private constructor
 * casts each slot into the base class fields. One included layout occupies slot 2 and is observed
 * as local field 0, so its changes set a dirty bit here and executeBindings passes the work down
 * to it. Dirty state is a long of flag bits, read and written only under this object's lock.
 */
package com.telbevik.lsez.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityConfirmOrderBindingImpl extends ActivityConfirmOrderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Twenty slots cover the root (0), the container (1), the included binding (2) and the id'd
    // views (3 to 19). setIncludes records that the view in slot 1 holds layout_order_dish_time,
    // whose binding goes into slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(20);
    sIncludes.setIncludes(1, 
            new String[] {"layout_order_dish_time"},
            new int[] {2},
            new int[] {com.telbevik.lsez.R.layout.layout_order_dish_time});
    // Each id'd view gets a fixed slot, and the constructor reads those same indices; for example,
    // bottom_info goes to slot 4 and becomes bottomInfo.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.telbevik.lsez.R.id.title, 3);
    sViewsWithIds.put(com.telbevik.lsez.R.id.bottom_info, 4);
    sViewsWithIds.put(com.telbevik.lsez.R.id.price_text, 5);
    sViewsWithIds.put(com.telbevik.lsez.R.id.confirm_order_btn, 6);
    sViewsWithIds.put(com.telbevik.lsez.R.id.pay_amount, 7);
    sViewsWithIds.put(com.telbevik.lsez.R.id.desk_name_view, 8);
    sViewsWithIds.put(com.telbevik.lsez.R.id.desk_name, 9);
    sViewsWithIds.put(com.telbevik.lsez.R.id.pick_num_view, 10);
    sViewsWithIds.put(com.telbevik.lsez.R.id.pick_num, 11);
    sViewsWithIds.put(com.telbevik.lsez.R.id.desk_view, 12);
    sViewsWithIds.put(com.telbevik.lsez.R.id.user_num, 13);
    sViewsWithIds.put(com.telbevik.lsez.R.id.selected_dishes, 14);
    sViewsWithIds.put(com.telbevik.lsez.R.id.dish_total_num, 15);
    sViewsWithIds.put(com.telbevik.lsez.R.id.dish_layout, 16);
    sViewsWithIds.put(com.telbevik.lsez.R.id.order_dish_layout, 17);
    sViewsWithIds.put(com.telbevik.lsez.R.id.tip, 18);
    sViewsWithIds.put(com.telbevik.lsez.R.id.tip_text, 19);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;

  public ActivityConfirmOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills the array from the view tree using both static tables; a size of 20 lets
    // slots 0 to 19 fit.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private ActivityConfirmOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observed local fields, namely the included binding. Arguments follow
    // the base constructor's parameter order, not slot order, so bottomInfo from slot 4 comes
    // first.
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[9]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.TextView) bindings[15]
        , (android.widget.LinearLayout) bindings[17]
        , (com.telbevik.lsez.databinding.LayoutOrderDishTimeBinding) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.widget.EditText) bindings[11]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[18]
        , (android.widget.EditText) bindings[19]
        , (com.telbevik.lsez.common.widget.CommonTitleView) bindings[3]
        , (android.widget.TextView) bindings[13]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the tags on these two unnamed containers; setRootTag then ties the root to this
    // binding.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Marks everything dirty and schedules the first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting only flag 0x2 replaces any earlier bits. The child is invalidated separately
        // because its dirty state lives in its own binding.
        mDirtyFlags = 0x2L;
    }
    orderedDishes.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Pending work here or in the included binding both count, so a clean parent with a dirty
      // child still reports true.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (orderedDishes.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout has no variables, so nothing is stored and every call returns true whatever the
    // id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passing the owner down lets the included binding observe lifecycle-aware data under the same
    // owner as this binding.
    orderedDishes.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the included binding registered in the constructor; any other id returns
    // false and triggers no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeOrderedDishes((com.telbevik.lsez.databinding.LayoutOrderDishTimeBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeOrderedDishes(LayoutOrderDishTimeBinding OrderedDishes, int fieldId) {
    switch (fieldId) {
      // Only fieldId 0 sets flag 0x1; returning true tells the base class the change needs a
      // rebind, and other ids are ignored.
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // After the flags are cleared, the only remaining work is executeBindingsOn, which runs the
    // included binding's pending work in step with this pass.
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a change that arrives during this pass sets
      // fresh bits for the next pass. The copy is never read, because the layout has no
      // expressions of its own.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // batch finished
    executeBindingsOn(orderedDishes);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): orderedDishes
      flag 1 (0x2L): null
    flag mapping end*/
}
