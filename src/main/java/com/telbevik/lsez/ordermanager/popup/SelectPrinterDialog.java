/*
 * Shows a dialog that lists the store's printers as check boxes and returns the ids the user
 * ticks. onAttach binds the host. onCreateDialog builds the list and starts an RxJava load from
 * PrinterRepository, whose result fills mPrinters on the main thread. The check boxes record
 * choices in mChecked, and confirm turns the ticked ids into integers for the host. The
 * subscription is disposed in onDestroy.
 */
package com.telbevik.lsez.ordermanager.popup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.adapter.CommonAdapter;
import com.telbevik.lsez.common.adapter.ViewHolder;
import com.telbevik.lsez.common.db.table.Printer;
import com.telbevik.lsez.common.utils.ToastUtils;
import com.telbevik.lsez.mine.model.PrinterRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 补打小票: lists the store's printers to pick from; confirm hands the chosen printer ids to the
 * host activity, which must implement {@link OnConfirmClickListener}.
 */
public class SelectPrinterDialog extends DialogFragment {

    private OnConfirmClickListener onConfirmClickListener;
    private final List<Printer> mPrinters = new ArrayList<>();
    /**
     * Ticked printer ids; as a set it keeps one entry even if the same printer is ticked twice. It
     * survives reloads, so a printer ticked earlier stays ticked if it appears in a new list.
     */
    private final Set<String> mChecked = new HashSet<>();
    private Disposable mDisposable;

    public static SelectPrinterDialog create() {
        return new SelectPrinterDialog();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throwing at attach time means confirm never runs without a host to receive the ids.
        if (context instanceof OnConfirmClickListener) {
            onConfirmClickListener = (OnConfirmClickListener) context;
        } else {
            throw new RuntimeException("Activity 必须实现OnConfirmClickListener 接口");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_select_printer, null, false);
        RecyclerView rvPrinter = view.findViewById(R.id.rv_printer);
        TextView tvEmpty = view.findViewById(R.id.tv_empty);
        CommonAdapter<Printer> adapter = new CommonAdapter<Printer>(getActivity(), R.layout.item_select_printer, mPrinters) {
            @Override
            public void convert(ViewHolder holder, Printer printer) {
                CheckBox checkBox = holder.getView(R.id.cb_printer);
                // The listener is cleared before setChecked because a recycled row still holds the
                // listener of the printer it showed last. Without this, setting the state would
                // add or remove that other printer's id.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setText(printer.getName());
                checkBox.setChecked(mChecked.contains(printer.getId()));
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        mChecked.add(printer.getId());
                    } else {
                        mChecked.remove(printer.getId());
                    }
                });
                // link_type 2 is shown as network and any other value as Bluetooth; a null sign is
                // shown as nothing.
                holder.setText(R.id.tv_printer_info, (printer.link_type == 2 ? "网络 " : "蓝牙 ")
                        + (printer.getSign() == null ? "" : printer.getSign()));
            }
        };
        rvPrinter.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvPrinter.setAdapter(adapter);

        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> confirm());

        // Results are delivered on the main thread because the callbacks touch the adapter and
        // views. On an error only the empty text is shown, and any list loaded earlier stays.
        mDisposable = PrinterRepository.getInstance().getAllPrinters()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The list is cleared first, so a reply whose ret is not 1, or whose data is
                    // null, leaves the dialog empty with the empty text showing.
                    mPrinters.clear();
                    if (response.getRet() == 1 && response.getData() != null) {
                        mPrinters.addAll(response.getData());
                    }
                    adapter.notifyDataSetChanged();
                    tvEmpty.setVisibility(mPrinters.isEmpty() ? View.VISIBLE : View.GONE);
                }, throwable -> tvEmpty.setVisibility(View.VISIBLE));

        return new AlertDialog.Builder(getActivity()).setView(view).create();
    }

    private void confirm() {
        List<Integer> ids = new ArrayList<>();
        // This walks mPrinters rather than mChecked, so only printers still listed are sent, in
        // list order. An id such as " 12 " becomes 12, and an id that is empty or not a number is
        // skipped.
        for (Printer printer : mPrinters) {
            String id = printer.getId();
            if (!mChecked.contains(id) || TextUtils.isEmpty(id)) {
                continue;
            }
            try {
                ids.add(Integer.valueOf(id.trim()));
            } catch (NumberFormatException e) {
                // the server numbers its printers; skip anything else
            }
        }
        // When nothing valid is ticked, the dialog stays open and shows a hint instead of calling
        // the host.
        if (ids.isEmpty()) {
            ToastUtils.showToast(getActivity(), "请选择打印机");
            return;
        }
        if (onConfirmClickListener != null) {
            onConfirmClickListener.onConfirmClick(ids);
        }
        dismiss();
    }

    @Override
    public void onDestroy() {
        // Disposing here keeps a late reply from updating the views of a destroyed dialog.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(List<Integer> printerIds);
    }
}
