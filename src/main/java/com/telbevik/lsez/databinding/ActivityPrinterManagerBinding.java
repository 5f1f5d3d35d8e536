/*
 * Creates bindings for the activity_printer_manager layout, which exposes no view fields. The
 * inflate overloads inflate the layout through DataBindingUtil, and bind wraps a view tree already
 * inflated from it. The forms without a DataBindingComponent pass the library's default component,
 * so every path ends in a library call that builds the concrete subclass.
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

import com.telbevik.lsez.R;

public abstract class ActivityPrinterManagerBinding extends ViewDataBinding {

    /**
     * No views are passed in, since the subclass collects none besides the root. localFieldCount
     * is handed straight to the library.
     */
    protected ActivityPrinterManagerBinding(DataBindingComponent bindingComponent, View root,
            int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static ActivityPrinterManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPrinterManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated tree is added to root. With false, root only
        // supplies layout parameters.
        return (ActivityPrinterManagerBinding) DataBindingUtil.inflate(inflater, R.layout.activity_printer_manager, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPrinterManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPrinterManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Returns an unattached tree, so the caller must add the root view to the screen itself.
        return (ActivityPrinterManagerBinding) DataBindingUtil.inflate(inflater, R.layout.activity_printer_manager, null, false, bindingComponent);
    }

    public static ActivityPrinterManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPrinterManagerBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The layout id tells the library to return the subclass for activity_printer_manager.
        return (ActivityPrinterManagerBinding) bind(bindingComponent, view, R.layout.activity_printer_manager);
    }
}
