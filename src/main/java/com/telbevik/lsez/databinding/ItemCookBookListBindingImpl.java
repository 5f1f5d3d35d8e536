/*
 * Fills one cook book row from a CookBookBean: the name, the opening-hours line, the dish count
 * and the grant button's look. setItem stores the bean, sets dirty bit 0x1 and requests a rebind;
 * invalidateAll sets bit 0x2. executeBindings later takes and clears the flags under the lock and,
 * if either bit is set, recomputes every view from the current item. The lock guards only
 * mDirtyFlags, so a setItem that lands during a pass sets its bit again and triggers another pass.
 */
package com.telbevik.lsez.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.mine.bean.CookBookBean;
import com.telbevik.lsez.mine.vm.CookBookViewModel;

/**
 * Dirty bits: 0x1 item, 0x2 full invalidate. Name, sale time, dish count and the grant button
 * (through the "status" binding adapter of CookBookViewModel) follow the item.
 */
public class ItemCookBookListBindingImpl extends ItemCookBookListBinding {

    /**
     * The row includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The bound views take slots 1-4 by their binding tags; only tvModify needs its id.
        sViewsWithIds = new SparseIntArray();
        // tvModify gets slot 5, after the tagged views. Nothing is bound to it, so its id is its
        // only route into the array.
        sViewsWithIds.put(R.id.tvModify, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Shows the cook book name.
     */
    @NonNull
    private final TextView mboundView1;
    /**
     * Shows the opening-hours line.
     */
    @NonNull
    private final TextView mboundView2;

    public ItemCookBookListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: root at 0, tagged views 1-4, tvModify 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemCookBookListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 4 and 5 feed tvDishesCount, tvGrant and tvModify in the parent's parameter
        // order. Swapping them would cast the wrong view or put text in the wrong place.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing each tag removes the marker that mapBindings read, so the view keeps no
        // leftover tag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvDishesCount.setTag(null);
        this.tvGrant.setTag(null);
        // Stores this binding on the root so later lookups from that view find it.
        setRootTag(root);
        // Starts with a full pass, so the row shows empty texts even before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, yet the next pass still rebuilds everything, because it
            // checks 0x1 and 0x2 together.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 1 is BR.item.
        if (1 == variableId) {
            // A value of another type throws ClassCastException; null is accepted.
            setItem((CookBookBean) variable);
        } else {
            // Returning false tells the caller that this binding does not know the id.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable CookBookBean Item) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers of this binding with id 1 before the rebind is scheduled.
        notifyPropertyChanged(1);
        // Schedules executeBindings rather than running it now; executePendingBindings forces the
        // update at once.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so nothing here changes the
        // flags.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one synchronized block means a flag set after this point
            // schedules a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass uses one item even if setItem runs meanwhile.
        CookBookBean item = mItem;
        String itemName = null;
        String itemTime = null;
        String itemCount = null;
        int itemStatus = 0;

        // Either bit triggers the same work. For example, flags 0x2 from invalidateAll give 0x2 &
        // 0x3 = 2, which is nonzero, so all views are refreshed.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                itemName = item.getName();
                // e.g. "营业时间 08:00-22:00"
                itemTime = "营业时间 " + item.getBegin_time() + "-" + item.getEnd_time();
                // A product total of 12 yields the fixed prefix, then 12, then the fixed suffix.
                itemCount = "菜品 " + item.getProduct_total() + " 个";
                // With a null item the status stays 0 and all three texts stay null.
                itemStatus = item.getStatus();
            }
            // TextViewBindingAdapter.setText skips the call when the text is unchanged and clears
            // the view for null. A reused row with a null item is therefore blanked instead of
            // keeping the previous bean's values.
            TextViewBindingAdapter.setText(this.mboundView1, itemName);
            TextViewBindingAdapter.setText(this.mboundView2, itemTime);
            TextViewBindingAdapter.setText(this.tvDishesCount, itemCount);
            // Status 1 shows the disable button and -1 the enable button.
            CookBookViewModel.setButtonBackground(this.tvGrant, itemStatus);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
