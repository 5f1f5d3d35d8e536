/*
 * Holds typed references to the views of the activity_table_order_review layout and the static
 * inflate and bind entry points for it. The protected constructor stores twelve views handed in by
 * a subclass such as ActivityTableOrderReviewBindingImpl, and nothing reassigns them afterwards.
 * Each overload without a DataBindingComponent forwards to its sibling using
 * DataBindingUtil.getDefaultComponent(), and the results are cast back to this type.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.widget.CommonTitleView;
import com.telbevik.lsez.common.widget.ContentEmptyWidget;

public abstract class ActivityTableOrderReviewBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout addMoreDish;
    @NonNull
    public final LinearLayout bottomInfo;
    @NonNull
    public final TextView confirmOrderBtn;
    /**
     * ContentEmptyWidget and CommonTitleView are project widgets, so the subclass's casts tie this
     * layout to those exact classes.
     */
    @NonNull
    public final ContentEmptyWidget contentEmptyView;
    @NonNull
    public final TextView deskName;
    @NonNull
    public final LinearLayout deskView;
    @NonNull
    public final LinearLayout dishLayout;
    @NonNull
    public final TextView payAmount;
    @NonNull
    public final TextView tip;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final CommonTitleView title;
    @NonNull
    public final TextView userNum;

    /**
     * Fields are assigned in parameter order. Five TextView and four LinearLayout parameters share
     * types, so a swapped argument compiles but points a field at the wrong view. localFieldCount
     * goes to ViewDataBinding unchanged, and the shown subclass passes 0.
     */
    protected ActivityTableOrderReviewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                              LinearLayout addMoreDish, LinearLayout bottomInfo, TextView confirmOrderBtn, ContentEmptyWidget contentEmptyView, TextView deskName, LinearLayout deskView, LinearLayout dishLayout, TextView payAmount, TextView tip, TextView tipText, CommonTitleView title, TextView userNum) {
        super(bindingComponent, root, localFieldCount);
        this.addMoreDish = addMoreDish;
        this.bottomInfo = bottomInfo;
        this.confirmOrderBtn = confirmOrderBtn;
        this.contentEmptyView = contentEmptyView;
        this.deskName = deskName;
        this.deskView = deskView;
        this.dishLayout = dishLayout;
        this.payAmount = payAmount;
        this.tip = tip;
        this.tipText = tipText;
        this.title = title;
        this.userNum = userNum;
    }

    /**
     * attachToRoot true adds the new tree to root; false uses root only for layout parameters, as
     * with LayoutInflater.
     */
    @NonNull
    public static ActivityTableOrderReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTableOrderReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because R.layout.activity_table_order_review is mapped to a subclass of
        // this type.
        return (ActivityTableOrderReviewBinding)DataBindingUtil.inflate(inflater, R.layout.activity_table_order_review, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityTableOrderReviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and attachToRoot false, so the tree carries no parent layout
     * parameters.
     */
    @NonNull
    public static ActivityTableOrderReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityTableOrderReviewBinding)DataBindingUtil.inflate(inflater, R.layout.activity_table_order_review, null, false, bindingComponent);
    }
    /**
     * view should be the root of a tree inflated from activity_table_order_review.
     */
    public static ActivityTableOrderReviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityTableOrderReviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // ViewDataBinding.bind looks up the binding for this view by layout id; the cast relies on
        // that id.
        return (ActivityTableOrderReviewBinding)bind(bindingComponent, view, R.layout.activity_table_order_review);
    }
}
