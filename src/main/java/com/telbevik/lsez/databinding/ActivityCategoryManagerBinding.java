/*
 * Abstract binding for the category manager layout, with five final view references set once by
 * the protected constructor and static factories that inflate or attach
 * R.layout.activity_category_manager through DataBindingUtil. The overloads without a component
 * fill in DataBindingUtil.getDefaultComponent() and forward, so inflation itself happens only in
 * the two overloads that take a component. groupEmpty is a ConstraintLayout Group, so setting its
 * visibility shows or hides every view it references at once.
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
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import com.telbevik.lsez.common.widget.CommonTitleView;

import com.telbevik.lsez.R;

/**
 * Views of activity_category_manager: the sortable category list, its empty state and the create / save buttons.
 */
public abstract class ActivityCategoryManagerBinding extends ViewDataBinding {
    @NonNull
    public final Group groupEmpty;
    @NonNull
    public final RecyclerView rvCategories;
    @NonNull
    public final CommonTitleView toolbar;
    @NonNull
    public final TextView tvCreateCategory;
    @NonNull
    public final TextView tvSave;

    /**
     * Arguments are in field order (groupEmpty, rvCategories, toolbar, tvCreateCategory, tvSave);
     * the subclass passes slots 3, 2, 1, 4 and 5 in that order.
     */
    protected ActivityCategoryManagerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            Group groupEmpty, RecyclerView rvCategories, CommonTitleView toolbar, TextView tvCreateCategory, TextView tvSave) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupEmpty = groupEmpty;
        this.rvCategories = rvCategories;
        this.toolbar = toolbar;
        this.tvCreateCategory = tvCreateCategory;
        this.tvSave = tvSave;
    }

    @NonNull
    public static ActivityCategoryManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default component, which is null unless one was set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCategoryManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent component) {
        // Valid only for R.layout.activity_category_manager, which the mapper turns into ActivityCategoryManagerBindingImpl.
        return (ActivityCategoryManagerBinding) DataBindingUtil.<ActivityCategoryManagerBinding>inflate(inflater, R.layout.activity_category_manager, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCategoryManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCategoryManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        // No parent and no attach, so the caller must place the returned root.
        return (ActivityCategoryManagerBinding) DataBindingUtil.<ActivityCategoryManagerBinding>inflate(inflater, R.layout.activity_category_manager, null, false, component);
    }

    /**
     * Same as the two-argument form, with the default component.
     */
    public static ActivityCategoryManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCategoryManagerBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view must be the root of activity_category_manager.
        return (ActivityCategoryManagerBinding) bind(component, view, R.layout.activity_category_manager);
    }
}
