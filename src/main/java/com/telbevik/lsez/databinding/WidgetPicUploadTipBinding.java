/*
 * Declares the binding type for widget_pic_upload_tip, with three TextViews and an ImageView. Its
 * static factories either inflate the layout into a new binding or bind an already inflated root.
 * The subclass hands all four views to the constructor once. Overloads without a component fall
 * back to DataBindingUtil's default, and the ones without a parent inflate detached.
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

/**
 * Binding for R.layout.widget_pic_upload_tip: one numbered tip of a photo to upload, with its example picture.
 */
public abstract class WidgetPicUploadTipBinding extends ViewDataBinding {
    /**
     * Each view field is final and set once in the constructor.
     */
    @NonNull
    public final TextView num;

    @NonNull
    public final ImageView pic;

    @NonNull
    public final TextView picTips;

    @NonNull
    public final TextView picType;

    /**
     * Views in field order; the Impl picks each from its bindings array by slot.
     */
    protected WidgetPicUploadTipBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            TextView num, ImageView pic, TextView picTips, TextView picType) {
        // The shown subclass passes 0 local fields, since it observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.num = num;
        this.pic = pic;
        this.picTips = picTips;
        this.picType = picType;
    }

    @NonNull
    public static WidgetPicUploadTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The default component is null unless DataBindingUtil.setDefaultComponent set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetPicUploadTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent component) {
        // With attachToRoot true, root becomes the parent; with false, root is used only for
        // layout parameters.
        return DataBindingUtil.<WidgetPicUploadTipBinding>inflate(inflater, R.layout.widget_pic_upload_tip, root, attachToRoot, component);
    }

    @NonNull
    public static WidgetPicUploadTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetPicUploadTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        // With no parent, the root's layout attributes get no container to resolve against.
        return DataBindingUtil.<WidgetPicUploadTipBinding>inflate(inflater, R.layout.widget_pic_upload_tip, null, false, component);
    }

    public static WidgetPicUploadTipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static WidgetPicUploadTipBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Looks up this layout's binding for a view inflated from widget_pic_upload_tip; the cast
        // narrows the result.
        return (WidgetPicUploadTipBinding) bind(component, view, R.layout.widget_pic_upload_tip);
    }
}
