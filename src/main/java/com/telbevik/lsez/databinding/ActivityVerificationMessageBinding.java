/*
 * Holds typed references to the views of the activity_verification_message layout, along with
 * static inflate and bind entry points for it. Nineteen fields are TextView, toolbar is
 * CommonTitleView and tvDelete is ImageView. The protected constructor sets every one of them once
 * from arguments supplied by a subclass. The overloads without a DataBindingComponent forward with
 * DataBindingUtil.getDefaultComponent(), and every result is cast back to this type.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.widget.CommonTitleView;

public abstract class ActivityVerificationMessageBinding extends ViewDataBinding {
    @NonNull
    public final TextView code;
    @NonNull
    public final TextView five;
    @NonNull
    public final TextView four;
    @NonNull
    public final TextView one;
    @NonNull
    public final TextView phone;
    @NonNull
    public final TextView six;
    @NonNull
    public final TextView three;
    @NonNull
    public final CommonTitleView toolbar;
    @NonNull
    public final TextView tv0;
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tv2;
    @NonNull
    public final TextView tv3;
    @NonNull
    public final TextView tv4;
    @NonNull
    public final TextView tv5;
    @NonNull
    public final TextView tv6;
    @NonNull
    public final TextView tv7;
    @NonNull
    public final TextView tv8;
    @NonNull
    public final TextView tv9;
    /**
     * Unlike the other tv-prefixed fields this one is an ImageView, so TextView methods cannot be
     * called on it.
     */
    @NonNull
    public final ImageView tvDelete;
    @NonNull
    public final TextView two;

    protected ActivityVerificationMessageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                                 TextView code, TextView five, TextView four, TextView one, TextView phone,
                                                 TextView six, TextView three, CommonTitleView toolbar, TextView tv0,
                                                 TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5,
                                                 TextView tv6, TextView tv7, TextView tv8, TextView tv9, ImageView tvDelete,
                                                 TextView two) {
        // The single line below assigns all twenty views in parameter order. With eighteen
        // TextView parameters, a swapped argument from a subclass compiles but points a field at
        // the wrong view. localFieldCount passes through to ViewDataBinding unchanged.
        super(bindingComponent, root, localFieldCount);
        this.code = code;this.five = five;this.four = four;this.one = one;this.phone = phone;this.six = six;this.three = three;this.toolbar = toolbar;this.tv0 = tv0;this.tv1 = tv1;this.tv2 = tv2;this.tv3 = tv3;this.tv4 = tv4;this.tv5 = tv5;this.tv6 = tv6;this.tv7 = tv7;this.tv8 = tv8;this.tv9 = tv9;this.tvDelete = tvDelete;this.two = two;
    }

    /**
     * attachToRoot true adds the inflated tree to root; false only borrows root's layout
     * parameters, as with LayoutInflater.
     */
    @NonNull
    public static ActivityVerificationMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVerificationMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because R.layout.activity_verification_message is mapped to a subclass of
        // this type.
        return (ActivityVerificationMessageBinding)DataBindingUtil.inflate(inflater, R.layout.activity_verification_message, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityVerificationMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and attachToRoot false, so no parent layout parameters are
     * applied.
     */
    @NonNull
    public static ActivityVerificationMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityVerificationMessageBinding)DataBindingUtil.inflate(inflater, R.layout.activity_verification_message, null, false, bindingComponent);
    }
    /**
     * view should be the root of a tree inflated from activity_verification_message, or the cast
     * fails.
     */
    public static ActivityVerificationMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityVerificationMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // ViewDataBinding.bind finds the binding for this view by layout id, and the result is
        // cast to this type.
        return (ActivityVerificationMessageBinding)bind(bindingComponent, view, R.layout.activity_verification_message);
    }
}
