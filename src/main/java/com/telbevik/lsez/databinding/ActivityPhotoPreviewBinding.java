/*
 * Holds the photo preview screen's three views as public final fields and offers static inflate
 * and bind factories for the activity_photo_preview layout. Each factory routes through
 * DataBindingUtil, using its default component when none is given, and casts the result to this
 * abstract type. The concrete subclass passes the views into the constructor.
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
import android.widget.RelativeLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.telbevik.lsez.common.widget.CommonTitleView;

public abstract class ActivityPhotoPreviewBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout dishListContent;
    @NonNull
    public final PhotoView photoPreview;
    @NonNull
    public final CommonTitleView toolbar;
    /**
     * Subclasses pass the container, photo view and toolbar by position in this order, and each is
     * stored once.
     */
    protected ActivityPhotoPreviewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RelativeLayout dishListContent
        , PhotoView photoPreview
        , CommonTitleView toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.dishListContent = dishListContent;
        this.photoPreview = photoPreview;
        this.toolbar = toolbar;
    }
    /**
     * Attaches the inflated tree to root only when attachToRoot is true.
     */
    @NonNull
    public static ActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Every inflate overload ends here or in the parentless variant below, both naming
        // activity_photo_preview.
        return (ActivityPhotoPreviewBinding)DataBindingUtil.<ActivityPhotoPreviewBinding>inflate(inflater, com.telbevik.lsez.R.layout.activity_photo_preview, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attachment.
     */
    @NonNull
    public static ActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPhotoPreviewBinding)DataBindingUtil.<ActivityPhotoPreviewBinding>inflate(inflater, com.telbevik.lsez.R.layout.activity_photo_preview, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static ActivityPhotoPreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPhotoPreviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPhotoPreviewBinding)bind(bindingComponent, view, com.telbevik.lsez.R.layout.activity_photo_preview);
    }
}
