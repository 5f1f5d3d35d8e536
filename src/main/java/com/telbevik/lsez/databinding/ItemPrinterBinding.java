/*
 * Describes the item_printer row: typed references to seven views plus two bindable variables, a
 * PrinterListAdapter.OnItemClickListener and a Printer. Setting a variable goes through abstract
 * setters implemented by a subclass. The getters return whatever value was last stored in the
 * protected fields. Static inflate and bind overloads create the binding from
 * R.layout.item_printer, using DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.telbevik.lsez.databinding;

import android.databinding.Bindable;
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
import com.telbevik.lsez.common.db.table.Printer;
import com.telbevik.lsez.mine.adapter.PrinterListAdapter;

/**
 * Abstract, so the setters' rebinding behaviour lives in the subclass obtained from the factories
 * below.
 */
public abstract class ItemPrinterBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final TextView tvConnectState;
    @NonNull
    public final TextView tvDelete;
    @NonNull
    public final TextView tvEdit;
    @NonNull
    public final TextView tvLabelPrinterName;
    @NonNull
    public final TextView tvPrinterAddress;
    @NonNull
    public final TextView tvSwitch;
    /**
     * Protected so the subclass's setListener can write it directly; the getter below reads it
     * back.
     */
    @Bindable
    protected PrinterListAdapter.OnItemClickListener mListener;
    @Bindable
    protected Printer mPrinter;
    /**
     * Only views are passed here; mListener and mPrinter start null until their setters are
     * called.
     */
    protected ItemPrinterBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , View divider, TextView tvConnectState, TextView tvDelete, TextView tvEdit
        , TextView tvLabelPrinterName, TextView tvPrinterAddress, TextView tvSwitch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.tvConnectState = tvConnectState;
        this.tvDelete = tvDelete;
        this.tvEdit = tvEdit;
        this.tvLabelPrinterName = tvLabelPrinterName;
        this.tvPrinterAddress = tvPrinterAddress;
        this.tvSwitch = tvSwitch;
    }
    /**
     * Implementations are expected to store the value and schedule a rebind, as
     * ItemPrinterBindingImpl does.
     */
    public abstract void setListener(@Nullable PrinterListAdapter.OnItemClickListener listener);
    @Nullable
    public PrinterListAdapter.OnItemClickListener getListener() {
        // Returns the last value given to setListener, or null before any call.
        return mListener;
    }
    public abstract void setPrinter(@Nullable Printer printer);
    @Nullable
    public Printer getPrinter() {
        // Returns the last printer set, or null if none.
        return mPrinter;
    }
    @NonNull
    public static ItemPrinterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPrinterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the row is added to root; otherwise root only supplies layout
        // parameters.
        return (ItemPrinterBinding)DataBindingUtil.inflate(inflater, R.layout.item_printer, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemPrinterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPrinterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Returns a detached row, because the parent is null and attachToRoot is false.
        return (ItemPrinterBinding)DataBindingUtil.inflate(inflater, R.layout.item_printer, null, false, bindingComponent);
    }
    public static ItemPrinterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemPrinterBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes the view was inflated from item_printer.
        return (ItemPrinterBinding)bind(bindingComponent, view, R.layout.item_printer);
    }
}
