/*
 * Declares the typed view references and the single bindable variable of a cook book row, plus the
 * factories that produce the binding. A caller inflates or binds through the static methods, then
 * hands a CookBookBean to setItem. The subclass stores the bean in mItem, marks its views stale
 * and schedules a rebind. getItem returns whatever was last set, so it gives null before any
 * setItem.
 */
package com.telbevik.lsez.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.mine.bean.CookBookBean;

/**
 * Binding for item_cook_book_list, with one variable: the cook book shown in the row.
 */
public abstract class ItemCookBookListBinding extends ViewDataBinding {
    /**
     * Shows the dish count text that the subclass builds from the item.
     */
    @NonNull
    public final TextView tvDishesCount;
    /**
     * Receives the status-dependent look from the subclass's binding pass.
     */
    @NonNull
    public final TextView tvGrant;
    /**
     * Looked up by id only; the binding pass writes nothing to it.
     */
    @NonNull
    public final TextView tvModify;
    /**
     * May be null; the implementation then shows empty texts.
     */
    @Bindable
    protected CookBookBean mItem;

    /**
     * The three views arrive in alphabetical order of their field names, and the subclass must
     * match that order when it picks array slots.
     */
    protected ItemCookBookListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            TextView tvDishesCount, TextView tvGrant, TextView tvModify) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDishesCount = tvDishesCount;
        this.tvGrant = tvGrant;
        this.tvModify = tvModify;
    }

    /**
     * Abstract so that the subclass can mark the item dirty and schedule a rebind at the same time
     * as storing it.
     */
    public abstract void setItem(@Nullable CookBookBean item);

    @Nullable
    public CookBookBean getItem() {
        return mItem;
    }

    @NonNull
    public static ItemCookBookListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component and defers to the overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCookBookListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // Cast valid only for R.layout.item_cook_book_list.
        return (ItemCookBookListBinding) DataBindingUtil.inflate(inflater, R.layout.item_cook_book_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemCookBookListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so layout parameters from a container are not applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCookBookListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return (ItemCookBookListBinding) DataBindingUtil.inflate(inflater, R.layout.item_cook_book_list, null, false, bindingComponent);
    }

    public static ItemCookBookListBinding bind(@NonNull View view) {
        // Uses the default component; the view must come from item_cook_book_list.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemCookBookListBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The view must come from item_cook_book_list, or the cast fails.
        return (ItemCookBookListBinding) bind(bindingComponent, view, R.layout.item_cook_book_list);
    }
}
