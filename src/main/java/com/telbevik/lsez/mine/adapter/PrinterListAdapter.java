/*
 * Binds a list of Printer rows into a RecyclerView through data binding. Each row's
 * ItemPrinterBinding receives the printer and the shared OnItemClickListener, whose connect,
 * modify and delete callbacks carry the tapped printer. The list is held by reference, so the
 * caller changes it and then notifies the adapter.
 */
package com.telbevik.lsez.mine.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telbevik.lsez.common.db.table.Printer;
import com.telbevik.lsez.common.utils.ObjectUtils;
import com.telbevik.lsez.databinding.ItemPrinterBinding;

import java.util.List;

public class PrinterListAdapter extends RecyclerView.Adapter<PrinterListAdapter.ViewHolder> {

    private List<Printer> mData;

    /**
     * Affects only rows bound afterwards, since onBindViewHolder copies the listener into each
     * binding.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    /**
     * The list must be non-null because getItemCount calls size() on it directly.
     */
    public PrinterListAdapter(@NonNull List<Printer> data) {
        mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemPrinterBinding binding = ItemPrinterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Printer item = getItem(position);
        if (item == null) {
            return;
        }
        holder.binding.setPrinter(item);
        holder.binding.setListener(onItemClickListener);
    }

    /**
     * Returns null when ObjectUtils rejects the list, and onBindViewHolder then leaves the row
     * unbound.
     */
    private Printer getItem(int position) {
        if (ObjectUtils.checkNonNull(mData)) {
            return mData.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Keeps the generated binding so each bind sets variables on it instead of looking views up.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemPrinterBinding binding;
        public ViewHolder(@NonNull ItemPrinterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnItemClickListener {
        void onConnect(Printer printer);
        void onModify(Printer printer);
        void onDelete(Printer printer);
    }
}
