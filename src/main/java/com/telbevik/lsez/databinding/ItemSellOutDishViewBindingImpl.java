/*
 * Creates the concrete row binding by finding the seven id views once after inflation and storing
 * them in the base-class fields. The slot table maps each id to an index in the array that
 * mapBindings fills, and the private constructor picks entries out of that array. Dirty flags
 * under this object's lock track whether a pass is pending. No view content is set here.
 */
package com.telbevik.lsez.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telbevik.lsez.R;

/**
 * No variables; SellOutDishItemView fills the views itself, so this only maps them.
 */
public class ItemSellOutDishViewBindingImpl extends ItemSellOutDishViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root; each id below has its own slot, 8 in all.
        sViewsWithIds.put(R.id.pic, 1);
        // Slot numbers are only indices into the bindings array. Their order is free, but each
        // must be unique, or two ids would share one entry and one view would be lost.
        sViewsWithIds.put(R.id.view_covering_layer, 2);
        sViewsWithIds.put(R.id.layer, 3);
        sViewsWithIds.put(R.id.dish_name, 4);
        sViewsWithIds.put(R.id.tv_commission, 5);
        sViewsWithIds.put(R.id.price, 6);
        sViewsWithIds.put(R.id.unit, 7);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ItemSellOutDishViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 8 covers slots 0 to 7. Adding an id at slot 8 needs this raised to 9, or that
        // slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemSellOutDishViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order, so slots are taken out of sequence: dishName
        // gets slot 4 (R.id.dish_name), layer 3, pic 1, price 6, tvCommission 5, unit 7 and
        // viewCoveringLayer 2. Changing a slot number in the static table means changing the
        // matching index here too.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (View) bindings[2]
            );
        // The root in slot 0 must be a RelativeLayout for this cast to hold.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);

        // Stores this binding on the root so the library can look it up from the view later.
        setRootTag(root);
        // Marks the binding dirty and requests a pass, so hasPendingBindings reports true until
        // executeBindings runs.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields to react to, so this returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // No variables, so there is nothing to write to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
