/*
 * Wires the order-dishes screen's views into the parent binding's typed fields; no variables or
 * expressions are bound here. The public constructor has mapBindings fill a 28-slot array. The
 * private one casts each slot into the superclass constructor, keeps the root RelativeLayout,
 * registers the binding on the root and calls invalidateAll. The only mutable state is the
 * dirty-flag word, which the methods here change only while holding the instance lock;
 * executeBindings just clears it, so a rebind updates no view.
 */
package com.telbevik.lsez.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.telbevik.lsez.R;

public class ActivityOrderDishesBindingImpl extends ActivityOrderDishesBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the bindings array; slot 0 is kept for the root, so the 27
     * ids take slots 1 to 27.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlyTitle, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.code, 3);
        sViewsWithIds.put(R.id.cancellation, 4);
        sViewsWithIds.put(R.id.search_layout, 5);
        sViewsWithIds.put(R.id.search_bar, 6);
        sViewsWithIds.put(R.id.clear_btn, 7);
        sViewsWithIds.put(R.id.cancel_text, 8);
        sViewsWithIds.put(R.id.group_list, 9);
        sViewsWithIds.put(R.id.menu_list, 10);
        sViewsWithIds.put(R.id.search_result_layout, 11);
        sViewsWithIds.put(R.id.search_result, 12);
        sViewsWithIds.put(R.id.layout_no_dish, 13);
        sViewsWithIds.put(R.id.img_no_dish, 14);
        sViewsWithIds.put(R.id.tv_no_dish, 15);
        sViewsWithIds.put(R.id.shoppping_layout, 16);
        sViewsWithIds.put(R.id.shopping_bg, 17);
        sViewsWithIds.put(R.id.shopping_list_layoout, 18);
        sViewsWithIds.put(R.id.shopping_title, 19);
        sViewsWithIds.put(R.id.clear_shopping_layout, 20);
        sViewsWithIds.put(R.id.shopping_list, 21);
        sViewsWithIds.put(R.id.price_layout, 22);
        sViewsWithIds.put(R.id.price_label, 23);
        sViewsWithIds.put(R.id.price_text, 24);
        sViewsWithIds.put(R.id.shopping_img, 25);
        sViewsWithIds.put(R.id.red_spot_text, 26);
        sViewsWithIds.put(R.id.ok_btn, 27);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityOrderDishesBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots: the root at index 0 plus the 27 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityOrderDishesBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. Arguments follow the superclass parameter
        // order, not slot order, so a new view needs both a slot number and the right argument
        // position. A widget of another type in the layout throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ListView) bindings[9]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
            , (se.emilsjolander.stickylistheaders.StickyListHeadersListView) bindings[10]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[23]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.EditText) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ListView) bindings[12]
            , (android.widget.FrameLayout) bindings[11]
            , (android.view.View) bindings[17]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ListView) bindings[21]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[16]
            , (com.telbevik.lsez.common.widget.CommonTitleView) bindings[2]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so later lookups of that view return this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, as 0x1 is the only flag bit in use.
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


    /**
     * Returns true for every variable id without storing the value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * Always false: with 0 local fields nothing is observed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the pending flags under the lock; nothing is bound, so no view changes and
        // hasPendingBindings becomes false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
