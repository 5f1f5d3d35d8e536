/*
 * Abstract binding for the category edit layout, with fourteen final view references set once by
 * the protected constructor and static factories over DataBindingUtil for
 * R.layout.activity_category_modify. It holds a name EditText, a RadioGroup with two RadioButtons,
 * a RecyclerView with an empty-state image and text, labels, a header background view and two save
 * buttons. Factory overloads without a component pass DataBindingUtil.getDefaultComponent() and
 * forward to the overload that takes one, so only the four-argument inflate, the two-argument
 * inflate and the two-argument bind call DataBindingUtil.
 */
package com.telbevik.lsez.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.telbevik.lsez.common.widget.CommonTitleView;

import com.telbevik.lsez.R;

/**
 * Views of activity_category_modify: name, status, the dishes of the category and the save buttons.
 */
public abstract class ActivityCategoryModifyBinding extends ViewDataBinding {
    @NonNull
    public final EditText etCategoryName;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final ImageView ivEmpty;
    @NonNull
    public final RadioButton rbDisable;
    @NonNull
    public final RadioButton rbEnable;
    @NonNull
    public final RadioGroup rg;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final CommonTitleView toolbar;
    @NonNull
    public final TextView tvEmpty;
    @NonNull
    public final TextView tvLabelAddCategory;
    @NonNull
    public final TextView tvLabelCategoryName;
    @NonNull
    public final TextView tvSave;
    @NonNull
    public final TextView tvSaveAndCreate;
    /**
     * Typed as a plain View, so callers can use only View methods on it without a cast.
     */
    @NonNull
    public final View vHeader2Bg;

    /**
     * Parameters follow field order, which is alphabetical by view name; the subclass maps slots
     * to them, for example slot 3 to etCategoryName first and slot 7 to vHeader2Bg last.
     */
    protected ActivityCategoryModifyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            EditText etCategoryName, ImageView ivArrow, ImageView ivEmpty, RadioButton rbDisable, RadioButton rbEnable, RadioGroup rg, RecyclerView rv, CommonTitleView toolbar, TextView tvEmpty, TextView tvLabelAddCategory, TextView tvLabelCategoryName, TextView tvSave, TextView tvSaveAndCreate, View vHeader2Bg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etCategoryName = etCategoryName;
        this.ivArrow = ivArrow;
        this.ivEmpty = ivEmpty;
        this.rbDisable = rbDisable;
        this.rbEnable = rbEnable;
        this.rg = rg;
        this.rv = rv;
        this.toolbar = toolbar;
        this.tvEmpty = tvEmpty;
        this.tvLabelAddCategory = tvLabelAddCategory;
        this.tvLabelCategoryName = tvLabelCategoryName;
        this.tvSave = tvSave;
        this.tvSaveAndCreate = tvSaveAndCreate;
        this.vHeader2Bg = vHeader2Bg;
    }

    @NonNull
    public static ActivityCategoryModifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The default component is null unless one was set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCategoryModifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent component) {
        // Valid only for R.layout.activity_category_modify, which the mapper turns into ActivityCategoryModifyBindingImpl.
        return (ActivityCategoryModifyBinding) DataBindingUtil.<ActivityCategoryModifyBinding>inflate(inflater, R.layout.activity_category_modify, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCategoryModifyBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false) with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCategoryModifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        // Inflated with no parent and not attached, so the caller places the root view.
        return (ActivityCategoryModifyBinding) DataBindingUtil.<ActivityCategoryModifyBinding>inflate(inflater, R.layout.activity_category_modify, null, false, component);
    }

    public static ActivityCategoryModifyBinding bind(@NonNull View view) {
        // Forwards with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCategoryModifyBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view must be the root of activity_category_modify.
        return (ActivityCategoryModifyBinding) bind(component, view, R.layout.activity_category_modify);
    }
}
