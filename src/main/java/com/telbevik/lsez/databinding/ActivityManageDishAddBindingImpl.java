/*
 * Concrete binding for activity_manage_dish_add: it finds each id-bearing view in one pass over
 * the inflated tree and hands them to the abstract parent's constructor. A static table gives each
 * view id a slot from 1 to 55, and slot 0 holds the root LinearLayout. mapBindings fills a
 * 56-element array by those slots, and the private constructor casts each slot to the parent's
 * parameter type, in the parent's order. Nothing is bound into the views, so the rebinding cycle
 * only handles a dirty flag: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it, each under the instance lock.
 */
package com.telbevik.lsez.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.telbevik.lsez.R;

public class ActivityManageDishAddBindingImpl extends ActivityManageDishAddBinding {

    /**
     * Null because no included layouts are mapped. mapBindings receives it as is.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each R.id to its slot in the bindings array. Slot numbers must stay unique and below
     * the array size passed to mapBindings, which is 56 here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is not assigned here because it is reserved for the root, so the table starts at
        // 1.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.dish_add_content, 2);
        sViewsWithIds.put(R.id.layout_dish_add_notify, 3);
        sViewsWithIds.put(R.id.iv_dish_thumb_add_success, 4);
        sViewsWithIds.put(R.id.tv_dish_has_added, 5);
        sViewsWithIds.put(R.id.tv_countdown, 6);
        sViewsWithIds.put(R.id.iv_red_star, 7);
        sViewsWithIds.put(R.id.dish_management_dish_name, 8);
        sViewsWithIds.put(R.id.et_dish_name, 9);
        sViewsWithIds.put(R.id.divider1, 10);
        sViewsWithIds.put(R.id.layout_dish_price, 11);
        sViewsWithIds.put(R.id.iv_red_star_2, 12);
        sViewsWithIds.put(R.id.dish_price, 13);
        sViewsWithIds.put(R.id.et_dish_price, 14);
        sViewsWithIds.put(R.id.tv_price_yuan, 15);
        sViewsWithIds.put(R.id.divider2, 16);
        sViewsWithIds.put(R.id.layout_dish_category, 17);
        sViewsWithIds.put(R.id.dish_category, 18);
        sViewsWithIds.put(R.id.tv_dish_category, 19);
        sViewsWithIds.put(R.id.category_arrow, 20);
        sViewsWithIds.put(R.id.divider3, 21);
        sViewsWithIds.put(R.id.dish_pic, 22);
        sViewsWithIds.put(R.id.iv_dish_thumb, 23);
        sViewsWithIds.put(R.id.tv_dish_thumb, 24);
        sViewsWithIds.put(R.id.divider4, 25);
        sViewsWithIds.put(R.id.layout_format_setting, 26);
        sViewsWithIds.put(R.id.dish_multi_format_setting, 27);
        sViewsWithIds.put(R.id.tv_format_empty, 28);
        sViewsWithIds.put(R.id.divider5, 29);
        sViewsWithIds.put(R.id.rc_format_list, 30);
        sViewsWithIds.put(R.id.layout_flavor_setting, 31);
        sViewsWithIds.put(R.id.dish_flavor_setting, 32);
        sViewsWithIds.put(R.id.tv_flavor_empty, 33);
        sViewsWithIds.put(R.id.divider_flavor, 34);
        sViewsWithIds.put(R.id.layout_peicai_setting, 35);
        sViewsWithIds.put(R.id.dish_peicai_setting, 36);
        sViewsWithIds.put(R.id.tv_peicai_empty, 37);
        sViewsWithIds.put(R.id.divider_peicai, 38);
        sViewsWithIds.put(R.id.dish_unit, 39);
        sViewsWithIds.put(R.id.tv_unit, 40);
        sViewsWithIds.put(R.id.divider6, 41);
        sViewsWithIds.put(R.id.dish_sale_time, 42);
        sViewsWithIds.put(R.id.switch_sale_time, 43);
        sViewsWithIds.put(R.id.divider7, 44);
        sViewsWithIds.put(R.id.layout_dish_sale_time, 45);
        sViewsWithIds.put(R.id.tv_dish_sale_time_range, 46);
        sViewsWithIds.put(R.id.tv_dish_sale_time, 47);
        sViewsWithIds.put(R.id.divider8, 48);
        sViewsWithIds.put(R.id.dish_desc, 49);
        sViewsWithIds.put(R.id.divider9, 50);
        sViewsWithIds.put(R.id.et_dish_desc, 51);
        sViewsWithIds.put(R.id.divider10, 52);
        sViewsWithIds.put(R.id.layout_save_and_add, 53);
        sViewsWithIds.put(R.id.dish_save_btn, 54);
        // The highest slot is 55, so the array passed to mapBindings needs 56 entries. Adding a
        // view means a new slot, a larger count and a matching argument in both constructors.
        sViewsWithIds.put(R.id.dish_save_and_add_btn, 55);
    }

    /**
     * The layout's root, taken from slot 0. It is not one of the parent's public view fields.
     */
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * mapBindings walks root once and returns the views indexed by their slots in sViewsWithIds.
     * The private constructor then unpacks that array.
     */
    public ActivityManageDishAddBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 56, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast index must match the slot that sViewsWithIds gives the parent parameter at that
     * position. For example, the first parameter, categoryArrow, takes bindings[20], the slot of
     * R.id.category_arrow. A wrong index either throws ClassCastException or silently wires a view
     * of the same type to the wrong field. The 0 passed to super is the observable-field count,
     * which fits onFieldChange never reporting a change.
     */
    private ActivityManageDishAddBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[42]
            , (android.widget.Button) bindings[55]
            , (android.widget.Button) bindings[54]
            , (android.widget.TextView) bindings[39]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[52]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[41]
            , (android.view.View) bindings[44]
            , (android.view.View) bindings[48]
            , (android.view.View) bindings[50]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[38]
            , (android.widget.EditText) bindings[51]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[14]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.support.constraint.ConstraintLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.support.constraint.ConstraintLayout) bindings[11]
            , (android.support.constraint.ConstraintLayout) bindings[45]
            , (android.support.constraint.ConstraintLayout) bindings[31]
            , (android.support.constraint.ConstraintLayout) bindings[26]
            , (android.support.constraint.ConstraintLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[53]
            , (com.telbevik.lsez.common.widget.HeaderRecyclerView) bindings[30]
            , (android.widget.Switch) bindings[43]
            , (com.telbevik.lsez.common.widget.CommonTitleView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[40]
            );
        // The root comes from slot 0 and is cast to LinearLayout, so the layout's top element must
        // be a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's view tag before setRootTag attaches the binding.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that later lookups from that view find this
        // instance.
        setRootTag(root);
        // The field's all-ones initial value never reaches callers, because this call replaces it
        // with 0x1 and requests a rebind before the constructor returns.
        invalidateAll();
    }

    /**
     * Replaces all flags with the single bit 0x1 rather than OR-ing it in. requestRebind is called
     * after the lock is released.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from invalidateAll until executeBindings clears the flags. It consults no child
     * bindings.
     */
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
     * Stores nothing and returns true for any variableId and value, including null.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Never reports a change, so no observable field triggers a rebind. This matches the 0 local
     * fields passed to the parent.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and clears the flags in one locked step. An invalidateAll that arrives after this step
     * leaves a fresh pending flag. No view is updated.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
