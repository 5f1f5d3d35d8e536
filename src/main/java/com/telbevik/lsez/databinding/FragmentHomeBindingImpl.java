/*
 * Implements the home fragment binding. A static table gives each id'd view a slot, and
 * mapBindings fills a 17-slot array from the inflated tree. The constructor hands the id'd views
 * to the parent and keeps the root and the two tagged views for itself. Setting persontype,
 * directly or through setVariable, ORs a dirty bit and schedules a rebind; executeBindings later
 * snapshots and clears the bits under the lock, then rewrites the label text and the visibility of
 * the order-count column. The invalidateAll call from the constructor makes the first pass run
 * even if no type is ever set.
 */
package com.telbevik.lsez.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telbevik.lsez.R;
import com.telbevik.lsez.chart.widget.CustomScrollView;
import com.telbevik.lsez.common.widget.BonusEntryWidget;

/**
 * Dirty bits: 0x1 persontype, 0x2 full invalidate. The tagged views binding_1 (revenue label) and
 * binding_2 (order count column) follow persontype; ids take slots 3 to 16.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Keys are resource ids and values are slot indexes in the bindings array. Slots 1 and 2 are
    // absent because those views are found by their binding tags rather than by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.store_name, 3);
    sViewsWithIds.put(R.id.tip_layout, 4);
    sViewsWithIds.put(R.id.refresh_layout, 5);
    sViewsWithIds.put(R.id.scroll_layout, 6);
    sViewsWithIds.put(R.id.report_layout, 7);
    sViewsWithIds.put(R.id.revenue, 8);
    sViewsWithIds.put(R.id.order_num, 9);
    sViewsWithIds.put(R.id.wait_pay_price, 10);
    sViewsWithIds.put(R.id.wait_pay_order, 11);
    sViewsWithIds.put(R.id.bonus_entry, 12);
    sViewsWithIds.put(R.id.menu_list, 13);
    sViewsWithIds.put(R.id.no_order_layout, 14);
    sViewsWithIds.put(R.id.transaction_list_view, 15);
    sViewsWithIds.put(R.id.footer, 16);
  }

  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final TextView mboundView1;

  @NonNull
  private final LinearLayout mboundView2;

  public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 17 is the array size: the root at 0, the two tagged views at 1 and 2, and the fourteen ids
    // at 3 to 16. A new view needs a new slot and a larger size.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count is 0 because no observable object is watched. Each cast must match the
    // view type the layout declares at that slot.
    super(bindingComponent, root, 0
        , (BonusEntryWidget) bindings[12]
        , (TextView) bindings[16]
        , (RecyclerView) bindings[13]
        , (View) bindings[14]
        , (TextView) bindings[9]
        , (SmartRefreshLayout) bindings[5]
        , (View) bindings[7]
        , (TextView) bindings[8]
        , (CustomScrollView) bindings[6]
        , (TextView) bindings[3]
        , (View) bindings[4]
        , (RecyclerView) bindings[15]
        , (TextView) bindings[11]
        , (TextView) bindings[10]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // The layout's binding tags are needed only by mapBindings, so they are cleared once the views
    // are found.
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Sets the full-invalidate bit so the first executeBindings writes both views even if
    // setPersontype is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, because 0x2 already covers everything a pending 0x1 would cause.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Stays nonzero until executeBindings takes its snapshot, so a true result means the views
      // may still show stale values.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only id 8 is accepted. Any other id returns false so the caller learns the variable does not
    // exist here, and a value of the wrong type fails the Integer cast.
    boolean variableSet = true;
    // 8 is BR.persontype.
    if (8 == variableId) {
      setPersontype((Integer) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPersontype(@Nullable Integer Persontype) {
    // The field is written before the flag is set under the lock, and executeBindings reads the
    // field after taking the same lock, so a pass that sees the bit also sees the new value.
    this.mPersontype = Persontype;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers registered on this binding that property 8 changed, then asks for a
    // rebind. Repeated sets before that pass only OR the same bit again.
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The binding observes no fields, so nothing here can mark it dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Taking and zeroing the flags under the lock means a set that arrives mid-pass raises a fresh
    // bit and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Integer persontype = mPersontype;
    String revenueLabel = null;
    int orderNumVisibility = 0;

    // The mask 0x3 matches either a persontype change or a full invalidate. Example: persontype 2
    // gives worker true, so the label takes the first string and the order-count column goes GONE.
    // A value of 1, or null (which safeUnbox turns into 0), gives the second string and VISIBLE.
    if ((dirtyFlags & 0x3L) != 0) {
      // Type 2 (worker) shows only the worker's order count in the big figure; anything else is
      // the store-wide view with revenue and an order count column.
      boolean worker = safeUnbox(persontype) == 2;
      revenueLabel = worker ? "\u4eca\u65e5\u6211\u7684\u8ba2\u5355\u6570" : "\u4eca\u65e5\u8425\u4e1a\u989d(\u5143)";
      orderNumVisibility = worker ? View.GONE : View.VISIBLE;
    }
    // The same mask guards the writes, so a pass with neither bit set leaves both views untouched.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView1, revenueLabel);
      this.mboundView2.setVisibility(orderNumVisibility);
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
