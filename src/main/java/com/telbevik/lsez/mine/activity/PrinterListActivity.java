/*
 * Manages the store's printers. initData obtains PrinterViewModel, whose printer lists feed
 * showPrinters, and asks it for all printers. Item callbacks from PrinterListAdapter connect a
 * printer (a Bluetooth link toggle or a network reachability check), edit it or delete it. A local
 * broadcast and a printer-change event trigger a full reload, while the Bluetooth manager's
 * connect-state broadcast updates matching rows in place. The primary switch shows whether the
 * server names this device as the push receiver, and changing it tells the server; mSettingSwitch
 * keeps code-driven changes from going back to the server.
 */
package com.telbevik.lsez.mine.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.bluetooth.AddPrinterActivity;
import com.telbevik.lsez.common.annotation.IwUi;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.config.Constants;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.db.table.Printer;
import com.telbevik.lsez.common.utils.DeviceInfoUtil;
import com.telbevik.lsez.common.utils.eventbus.PrinterChangeEvent;
import com.telbevik.lsez.common.widget.CommonTitleView;
import com.telbevik.lsez.databinding.ActivityPrinterManagerBinding;
import com.telbevik.lsez.mine.adapter.PrinterListAdapter;
import com.telbevik.lsez.mine.model.PrinterRepository;
import com.telbevik.lsez.mine.vm.PrinterViewModel;
import com.telbevik.mcrn_printer.manager.BlueToothPrinterManager;
import com.telbevik.mcrn_printer.manager.NetPrinterManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 打印机管理: the store's printers (connect, edit, delete), adding Bluetooth and network printers,
 * and whether this device receives the store's print pushes. Opening it also caches the store's
 * print templates. Reloads on the "MJTReloadAllPrint" local broadcast and on a printer push.
 */
public class PrinterListActivity extends BaseActivity<IPage.IPageParams, ActivityPrinterManagerBinding>
        implements PrinterListAdapter.OnItemClickListener {

    @IwUi(R.id.title)
    CommonTitleView titleView;
    @IwUi(R.id.switch_primary)
    Switch switchPrimary;
    @IwUi(R.id.rv_printer)
    RecyclerView rvPrinter;
    @IwUi(R.id.tv_empty)
    TextView tvEmpty;
    @IwUi(R.id.tv_add_bluetooth)
    TextView tvAddBluetooth;
    @IwUi(R.id.tv_add_net)
    TextView tvAddNet;

    /**
     * The list handed to the adapter. It is final and refilled in place, and the adapter is
     * notified after each change.
     */
    private final List<Printer> mPrinters = new ArrayList<>();
    private PrinterListAdapter mAdapter;
    private PrinterViewModel mViewModel;
    /**
     * True while the switch is set from code, so its listener does not call the server.
     */
    private boolean mSettingSwitch;

    private final BroadcastReceiver mReloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The reload goes through the view model, whose reloadAllPrintList then calls
            // showPrinters.
            mViewModel.reloadAllPrinters();
        }
    };

    private final BroadcastReceiver mConnectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String mac = intent.getStringExtra(BlueToothPrinterManager.EXTRA_ID);
            // A missing state becomes -1, which applyConnectState shows as 未连接.
            int state = intent.getIntExtra(BlueToothPrinterManager.EXTRA_STATE, -1);
            boolean changed = false;
            for (Printer printer : mPrinters) {
                // Bluetooth rows match on their sign, ignoring case. A broadcast without an id
                // matches nothing.
                if (printer.getType() == Constants.PRINTER_TYPE.BLUETOOTH && mac != null && mac.equalsIgnoreCase(printer.getSign())) {
                    applyConnectState(printer, state);
                    changed = true;
                }
            }
            // A broadcast for a printer not listed here redraws nothing and shows no toast.
            if (changed) {
                mAdapter.notifyDataSetChanged();
                if (state == Constants.PRINTER_CONNECT_EVENT.FAILED) {
                    showToast("打印机连接失败，请确认打印机已开机并在附近");
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_printer_manager;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        titleView.setOnLeftClick(v -> finish());
        titleView.setOnRightClick(v -> startActivity(new Intent(this, PrinterHelpActivity.class)));
        mAdapter = new PrinterListAdapter(mPrinters);
        mAdapter.setOnItemClickListener(this);
        rvPrinter.setLayoutManager(new LinearLayoutManager(this));
        rvPrinter.setAdapter(mAdapter);
        tvAddBluetooth.setOnClickListener(v -> AddPrinterActivity.launchActivity(this, Constants.PRINTER_TYPE.BLUETOOTH));
        tvAddNet.setOnClickListener(v -> AddPrinterActivity.launchActivity(this, Constants.PRINTER_TYPE.NET));
        // Every user toggle reaches setPrimary. Changes made through setSwitch are filtered out by
        // mSettingSwitch.
        switchPrimary.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!mSettingSwitch) {
                setPrimary(isChecked);
            }
        });
        // The empty hint shows until the first list arrives.
        updateEmpty();

        LocalBroadcastManager.getInstance(this).registerReceiver(mReloadReceiver,
                new IntentFilter(AddPrinterActivity.ACTION_RELOAD_ALL_PRINT));
        IntentFilter connectFilter = new IntentFilter(BlueToothPrinterManager.ACTION_CONNECT_STATE);
        // RECEIVER_NOT_EXPORTED exists from API 33, so only there is the receiver kept from other
        // apps' broadcasts. Older versions use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mConnectReceiver, connectFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mConnectReceiver, connectFilter);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mViewModel = obtainViewModel(this, PrinterViewModel.class);
        // The first load and every later reload both arrive through showPrinters.
        mViewModel.allPrintList.observe(this, this::showPrinters);
        mViewModel.reloadAllPrintList.observe(this, this::showPrinters);
        mViewModel.toast.observe(this, this::showToast);
        mViewModel.loading.observe(this, loading -> {
            if (Boolean.TRUE.equals(loading)) {
                showLoading(null);
            } else {
                hideLoading();
            }
        });
        mViewModel.getAllPrinters();
        // Without store info, neither the templates nor the primary state are fetched, and the
        // switch is disabled so it can't be toggled.
        if (UserModelManager.getInstance().getStoreInfo() != null) {
            // 推送打印时用本地缓存的模板
            mViewModel.getTemplateList();
            loadPrimary();
        } else {
            switchPrimary.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Both receivers registered in initViews are released here, each through the manager it
        // was registered with.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReloadReceiver);
        unregisterReceiver(mConnectReceiver);
        super.onDestroy();
    }

    /**
     * 打印机变更推送
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrinterChange(PrinterChangeEvent event) {
        mViewModel.reloadAllPrinters();
    }

    private void showPrinters(List<Printer> printers) {
        mPrinters.clear();
        if (printers != null) {
            mPrinters.addAll(printers);
        }
        mAdapter.notifyDataSetChanged();
        updateEmpty();
    }

    private void updateEmpty() {
        tvEmpty.setVisibility(mPrinters.isEmpty() ? View.VISIBLE : View.GONE);
        rvPrinter.setVisibility(mPrinters.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Maps a Bluetooth connect state to the row's label and connected flag. Only CONNECTED sets
     * the flag to true, and unknown states read 未连接.
     */
    private static void applyConnectState(Printer printer, int state) {
        switch (state) {
            case Constants.PRINTER_CONNECT_EVENT.CONNECTED:
                printer.setConnState("已连接");
                printer.setConnected(true);
                break;
            case Constants.PRINTER_CONNECT_EVENT.CONNECTING:
                printer.setConnState("连接中");
                printer.setConnected(false);
                break;
            case Constants.PRINTER_CONNECT_EVENT.FAILED:
                printer.setConnState("连接失败");
                printer.setConnected(false);
                break;
            default:
                printer.setConnState("未连接");
                printer.setConnected(false);
                break;
        }
    }

    @Override
    public void onConnect(Printer printer) {
        if (printer == null) {
            return;
        }
        if (printer.getType() == Constants.PRINTER_TYPE.NET) {
            checkNetPrinter(printer);
            return;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            showToast("该设备不支持蓝牙功能!");
            return;
        }
        if (!adapter.isEnabled()) {
            showToast("请先打开蓝牙");
            return;
        }
        BlueToothPrinterManager manager = BlueToothPrinterManager.getInstance(this);
        // Tapping a connected Bluetooth printer disconnects it, and tapping any other connects it.
        // The outcome arrives later through mConnectReceiver.
        if (manager.isBleConnected(printer.getSign())) {
            manager.disConnect(printer.getSign());
        } else {
            manager.connect(printer.getSign());
        }
    }

    /**
     * A network printer has no lasting link: "connect" checks that its port answers.
     */
    private void checkNetPrinter(Printer printer) {
        // The check blocks, so it runs on the io scheduler with the printer's sign and sign_port.
        // The loading shows on subscribe and is hidden when the check ends.
        addDisposable(Observable.fromCallable(() -> NetPrinterManager.getInstance(this).isReachable(printer.getSign(), printer.getSign_port()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> showLoading("连接中"))
                .doFinally(this::hideLoading)
                .subscribe(reachable -> {
                    // Only the tapped row's label and flag change. A failed check is reported
                    // together with the printer's sign.
                    printer.setConnState(reachable ? "已连接" : "连接失败");
                    printer.setConnected(reachable);
                    mAdapter.notifyDataSetChanged();
                    showToast(reachable ? "打印机网络连接正常" : "无法连接打印机 " + printer.getSign());
                }));
    }

    @Override
    public void onModify(Printer printer) {
        if (printer != null) {
            AddPrinterActivity.launchActivity(this, printer);
        }
    }

    @Override
    public void onDelete(Printer printer) {
        if (printer == null) {
            return;
        }
        // Deletion waits for the dialog's confirmation; cancelling does nothing.
        new AlertDialog.Builder(this)
                .setMessage("确定删除打印机“" + printer.getName() + "”吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", (dialog, which) -> deletePrinter(printer))
                .show();
    }

    private void deletePrinter(Printer printer) {
        addDisposable(PrinterRepository.getInstance().deletePrinter(printer.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A ret other than 1 leaves the list unchanged and shows nothing.
                    if (response.getRet() != 1) {
                        return;
                    }
                    if (printer.getType() == Constants.PRINTER_TYPE.BLUETOOTH) {
                        // A deleted Bluetooth printer is also disconnected, so the manager drops
                        // its link.
                        BlueToothPrinterManager.getInstance(this).disConnect(printer.getSign());
                    }
                    // the view model posts no empty list, so the last printer goes here
                    mPrinters.remove(printer);
                    mAdapter.notifyDataSetChanged();
                    updateEmpty();
                    showToast("删除成功");
                    // The reload then brings the list in line with the server.
                    mViewModel.reloadAllPrinters();
                }, throwable -> showToast("删除失败")));
    }

    private void loadPrimary() {
        // A failed request disables the switch instead of showing a guessed state.
        addDisposable(PrinterRepository.getInstance().getPrimaryPrinter()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getRet() == 1) {
                        // This device counts as primary only when the server's device_id equals
                        // DeviceInfoUtil.getDeviceId(). No data means this device is not primary.
                        boolean primary = response.getData() != null
                                && TextUtils.equals(DeviceInfoUtil.getDeviceId(), response.getData().getDevice_id());
                        setSwitch(primary);
                    }
                }, throwable -> switchPrimary.setEnabled(false)));
    }

    private void setPrimary(boolean isPrimary) {
        addDisposable(PrinterRepository.getInstance().setPrimaryPrinter(isPrimary)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getRet() == 1) {
                        showToast(isPrimary ? "本机已开始接收打印推送" : "本机已停止接收打印推送");
                    } else {
                        // On a rejected or failed request the switch goes back to its previous
                        // position through setSwitch, so the revert does not send another request.
                        setSwitch(!isPrimary);
                    }
                }, throwable -> setSwitch(!isPrimary)));
    }

    private void setSwitch(boolean checked) {
        // setChecked runs the change listener at once, so the flag is set just before the call and
        // cleared right after it. A call with the switch's current state fires no listener.
        mSettingSwitch = true;
        switchPrimary.setChecked(checked);
        mSettingSwitch = false;
    }
}
