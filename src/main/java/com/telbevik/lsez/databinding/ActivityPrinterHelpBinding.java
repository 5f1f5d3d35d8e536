/*
 * Gives typed access to the views of the activity_printer_help layout and creates binding objects
 * for it. The static inflate methods inflate that layout through DataBindingUtil, and bind wraps a
 * view tree already inflated from it. The overloads without a DataBindingComponent pass the
 * library's default component. The library builds the concrete object for the layout, finds the
 * views and hands them to the protected constructor, which fixes them in final fields.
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
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.widget.CommonTitleView;

/**
 * Abstract, so callers get instances only from inflate or bind, which return the layout-specific
 * subclass that finds the views.
 */
public abstract class ActivityPrinterHelpBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleView toolbar;

  @NonNull
  public final TextView tvPrinterBleHelp;

  @NonNull
  public final TextView tvPrinterBleHelpContent1;

  @NonNull
  public final TextView tvPrinterBleHelpContent2;

  @NonNull
  public final TextView tvPrinterBleHelpContent3;

  @NonNull
  public final TextView tvPrinterBleHelpContent4;

  @NonNull
  public final TextView tvPrinterNetHelp;

  @NonNull
  public final TextView tvPrinterNetHelpContent1;

  @NonNull
  public final TextView tvPrinterNetHelpContent2;

  @NonNull
  public final TextView tvPrinterNetHelpContent3;

  @NonNull
  public final TextView tvPrinterNetHelpContent4;

  @NonNull
  public final TextView tvPrinterNetHelpContent5;

  /**
   * Takes each view already found in the inflated tree and stores it. localFieldCount goes to the
   * library as the number of observable fields the subclass watches, and this layout's subclass
   * passes zero.
   */
  protected ActivityPrinterHelpBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, CommonTitleView toolbar, TextView tvPrinterBleHelp,
      TextView tvPrinterBleHelpContent1, TextView tvPrinterBleHelpContent2,
      TextView tvPrinterBleHelpContent3, TextView tvPrinterBleHelpContent4,
      TextView tvPrinterNetHelp, TextView tvPrinterNetHelpContent1,
      TextView tvPrinterNetHelpContent2, TextView tvPrinterNetHelpContent3,
      TextView tvPrinterNetHelpContent4, TextView tvPrinterNetHelpContent5) {
    super(bindingComponent, root, localFieldCount);
    this.toolbar = toolbar;
    this.tvPrinterBleHelp = tvPrinterBleHelp;
    this.tvPrinterBleHelpContent1 = tvPrinterBleHelpContent1;
    this.tvPrinterBleHelpContent2 = tvPrinterBleHelpContent2;
    this.tvPrinterBleHelpContent3 = tvPrinterBleHelpContent3;
    this.tvPrinterBleHelpContent4 = tvPrinterBleHelpContent4;
    this.tvPrinterNetHelp = tvPrinterNetHelp;
    this.tvPrinterNetHelpContent1 = tvPrinterNetHelpContent1;
    this.tvPrinterNetHelpContent2 = tvPrinterNetHelpContent2;
    this.tvPrinterNetHelpContent3 = tvPrinterNetHelpContent3;
    this.tvPrinterNetHelpContent4 = tvPrinterNetHelpContent4;
    this.tvPrinterNetHelpContent5 = tvPrinterNetHelpContent5;
  }

  @NonNull
  public static ActivityPrinterHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, but with the library-wide default component instead of one
    // chosen by the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPrinterHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters and may be null.
    return (ActivityPrinterHelpBinding)DataBindingUtil.<ActivityPrinterHelpBinding>inflate(inflater, R.layout.activity_printer_help, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityPrinterHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPrinterHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the binding's root
    // view to a hierarchy itself, for example through setContentView.
    return (ActivityPrinterHelpBinding)DataBindingUtil.<ActivityPrinterHelpBinding>inflate(inflater, R.layout.activity_printer_help, null, false, bindingComponent);
  }

  /**
   * Takes a view inflated from activity_printer_help and returns its binding, using the default
   * component.
   */
  public static ActivityPrinterHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPrinterHelpBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id tells the library which subclass to build for this view.
    return (ActivityPrinterHelpBinding)bind(bindingComponent, view, R.layout.activity_printer_help);
  }
}
