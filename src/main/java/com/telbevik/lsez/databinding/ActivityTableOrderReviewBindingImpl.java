/*
 * Concrete binding for activity_table_order_review that finds its own views and also owns the
 * binding of an included layout_order_dish_time. mapBindings fills 14 slots: 0 is the root
 * RelativeLayout, 1 is the LinearLayout holding the include, 2 receives the included binding, and
 * 3 to 13 come from the id table. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each deal with this binding's single dirty flag or base state and then forward
 * to the child, so callers only need the parent.
 */
package com.telbevik.lsez.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.widget.CommonTitleView;
import com.telbevik.lsez.common.widget.ContentEmptyWidget;

public class ActivityTableOrderReviewBindingImpl extends ActivityTableOrderReviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The count 14 matches the slot array. setIncludes(1, ...) declares that the view in slot
        // 1 contains one include, layout_order_dish_time, whose binding is built from
        // R.layout.layout_order_dish_time and placed in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, 
            new String[] {"layout_order_dish_time"},
            new int[] {2},
            new int[] {R.layout.layout_order_dish_time});
        // Id-mapped slots start at 3 because slots 0 to 2 belong to the root and the include entry
        // above.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.bottom_info, 4);
        sViewsWithIds.put(R.id.add_more_dish, 5);
        sViewsWithIds.put(R.id.confirm_order_btn, 6);
        sViewsWithIds.put(R.id.pay_amount, 7);
        sViewsWithIds.put(R.id.desk_name, 8);
        sViewsWithIds.put(R.id.desk_view, 9);
        sViewsWithIds.put(R.id.user_num, 10);
        sViewsWithIds.put(R.id.tip, 11);
        sViewsWithIds.put(R.id.tip_text, 12);
        sViewsWithIds.put(R.id.content_empty_view, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The overrides below call this child directly once the constructor has set it.
     */
    @Nullable
    private final com.telbevik.lsez.databinding.LayoutOrderDishTimeBinding mboundView1;

    public ActivityTableOrderReviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root, the include container, the included binding, and eleven views mapped
        // by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityTableOrderReviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (com.telbevik.lsez.common.widget.ContentEmptyWidget) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.telbevik.lsez.common.widget.CommonTitleView) bindings[3]
            , (android.widget.TextView) bindings[10]
            );
        // Slot 1 reaches the base class as dishLayout, and its tag is reset to null as the root's
        // is.
        this.dishLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The included binding sits in slot 2, as declared in sIncludes.
        this.mboundView1 = (com.telbevik.lsez.databinding.LayoutOrderDishTimeBinding) bindings[2];
        // Registers the child with this binding so that it is handled as part of this one.
        setContainedBinding(this.mboundView1);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The child is invalidated too, so one call on the parent schedules both to rebind.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either side is pending; for example, a parent flag of 0 with a dirty child
        // still returns true.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the child the same owner so both observe under one lifecycle.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The parent evaluates nothing itself; this pass clears its flag and then runs the child's
        // pending bindings.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
