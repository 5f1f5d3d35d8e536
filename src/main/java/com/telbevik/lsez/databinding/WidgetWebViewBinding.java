/*
 * Gives typed access to the widget_web_view layout: its root FrameLayout and the DWebView inside
 * it. A subclass constructor passes both in, and they stay final. The inflate overloads build the
 * layout through DataBindingUtil, and the bind overloads wrap a view inflated from it earlier.
 * Overloads without a component use DataBindingUtil's default component.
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
import android.widget.FrameLayout;

import com.telbevik.lsez.R;
import wendu.dsbridge.DWebView;

/**
 * Binding for R.layout.widget_web_view: the web view inside the root frame that also holds the progress bar.
 */
public abstract class WidgetWebViewBinding extends ViewDataBinding {
    /**
     * The layout root itself, since the mapping puts the FrameLayout in slot 0; it is not a
     * separate child view.
     */
    @NonNull
    public final FrameLayout contentView;

    /**
     * The bridge-enabled web view, mapped from the webView id at slot 1.
     */
    @NonNull
    public final DWebView webView;

    /**
     * Views in field order; the Impl picks each from its bindings array by slot.
     */
    protected WidgetWebViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            FrameLayout contentView, DWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentView = contentView;
        this.webView = webView;
    }

    @NonNull
    public static WidgetWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so it follows whatever component is installed
        // as the default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent component) {
        // With attachToRoot false, root only provides layout parameters; the frame is not attached
        // to it.
        return DataBindingUtil.<WidgetWebViewBinding>inflate(inflater, R.layout.widget_web_view, root, attachToRoot, component);
    }

    @NonNull
    public static WidgetWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetWebViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        // Inflates with no parent, so the frame is returned detached and must be added by the
        // caller.
        return DataBindingUtil.<WidgetWebViewBinding>inflate(inflater, R.layout.widget_web_view, null, false, component);
    }

    public static WidgetWebViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static WidgetWebViewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Only valid for a view inflated from widget_web_view, whose layout id decides the binding
        // class the library creates.
        return (WidgetWebViewBinding) bind(component, view, R.layout.widget_web_view);
    }
}
