/*
 * Declares the close icon, unit list and save text fields of the unit picker layout, plus static
 * helpers that inflate R.layout.fragment_choose_unit or wrap a view inflated from it. The
 * overloads without a component pass on DataBindingUtil's default component. Inflation and binding
 * both go through DataBindingUtil, which returns the concrete binding created for this layout. The
 * constructor only stores the three views handed in by that subclass, in alphabetical order.
 */
package com.telbevik.lsez.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevik.lsez.R;

/**
 * Binding for fragment_choose_unit: close icon, unit grid and confirm button of the unit picker.
 */
public abstract class FragmentChooseUnitBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  /**
   * A RecyclerView, so its items come from whatever adapter the caller sets on it.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvSave;

  protected FragmentChooseUnitBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, RecyclerView rv, TextView tvSave) {
    // The super constructor has to run before the final fields can be assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.rv = rv;
    this.tvSave = tvSave;
  }

  @NonNull
  public static FragmentChooseUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChooseUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters for the inflated view.
    return DataBindingUtil.<FragmentChooseUnitBinding>inflate(inflater, R.layout.fragment_choose_unit, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentChooseUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChooseUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The result has no parent, which suits a dialog or fragment that attaches the root view
    // itself.
    return DataBindingUtil.<FragmentChooseUnitBinding>inflate(inflater, R.layout.fragment_choose_unit, null, false, bindingComponent);
  }

  public static FragmentChooseUnitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentChooseUnitBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view has to be the root of fragment_choose_unit; the general binding that comes back is
    // cast to this class.
    return (FragmentChooseUnitBinding)bind(bindingComponent, view, R.layout.fragment_choose_unit);
  }
}
