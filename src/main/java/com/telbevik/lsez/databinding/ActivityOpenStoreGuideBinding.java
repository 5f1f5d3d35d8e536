/*
 * Holds the views of the activity_open_store_guide layout in final fields: a confirm text, a title
 * text and five LinearLayout sections. The inflate and bind overloads without a component use
 * DataBindingUtil's default one and delegate to the fuller overloads. Those inflate or bind this
 * layout resource and cast the binding to this type. Views come in through the protected
 * constructor from a subclass that has located them.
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

public abstract class ActivityOpenStoreGuideBinding extends ViewDataBinding {
  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final LinearLayout des1;

  @NonNull
  public final LinearLayout des2;

  @NonNull
  public final LinearLayout des3;

  @NonNull
  public final LinearLayout des4;

  @NonNull
  public final LinearLayout des5;

  @NonNull
  public final TextView title;

  /**
   * Five parameters share the LinearLayout type, so passing des2 where des1 belongs would compile
   * and quietly bind the wrong section.
   */
  protected ActivityOpenStoreGuideBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView confirmBtn, LinearLayout des1, LinearLayout des2,
      LinearLayout des3, LinearLayout des4, LinearLayout des5, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmBtn = confirmBtn;
    this.des1 = des1;
    this.des2 = des2;
    this.des3 = des3;
    this.des4 = des4;
    this.des5 = des5;
    this.title = title;
  }

  @NonNull
  public static ActivityOpenStoreGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component keeps this overload equivalent to the four-argument call when no
    // custom component is set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOpenStoreGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast depends on the library mapping activity_open_store_guide to this type; any other
    // layout id here would throw a ClassCastException.
    return (ActivityOpenStoreGuideBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_open_store_guide, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityOpenStoreGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOpenStoreGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflated without a parent and without attaching, so the root has no parent-based layout
    // parameters until the caller adds it.
    return (ActivityOpenStoreGuideBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_open_store_guide, null, false, bindingComponent);
  }

  public static ActivityOpenStoreGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityOpenStoreGuideBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Works only on the root of an inflated activity_open_store_guide layout; the inherited bind
    // returns or creates its binding.
    return (ActivityOpenStoreGuideBinding)bind(bindingComponent, view, R.layout.activity_open_store_guide);
  }
}
