/*
 * This is the form screen that creates or edits one printer. initViews wires the listeners, then
 * either fills the form from the given printer or sets defaults, and the type radio group switches
 * between the IP and port fields and a Bluetooth device list. That list starts with the bonded
 * devices, and a five-second classic search adds more to it. Picking a device stores its address
 * in mMac. save runs readForm to check the fields and build a Printer, saves it through
 * PrinterRepository, and reacts on the main thread, finishing only when the response's ret is 1.
 */
package com.telbevik.lsez.bluetooth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.telbevik.lsez.R;
import com.telbevik.lsez.common.annotation.IwUi;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.config.Constants;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.db.table.Printer;
import com.telbevik.lsez.common.utils.DeviceInfoUtil;
import com.telbevik.lsez.common.utils.StringUtils;
import com.telbevik.lsez.common.widget.CommonTitleView;
import com.telbevik.lsez.mine.bean.BluetoothDeviceBean;
import com.telbevik.lsez.mine.model.PrinterRepository;
import com.telbevik.lsez.order.bean.LinkInfoBean;
import com.telbevik.mcrn_printer.manager.BlueToothPrinterManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 添加 / 编辑打印机. Started with {@link AddPrintUtils.Param}: a printer to edit, or the type of a
 * new one (0 Bluetooth, 1 network). Saving sends "MJTReloadAllPrint" so the printer list reloads.
 */
public class AddPrinterActivity extends BaseActivity<AddPrintUtils.Param, ViewDataBinding> {
    public static final String ACTION_RELOAD_ALL_PRINT = "MJTReloadAllPrint";

    /**
     * These are the rule codes in the order of cbRule1 to cbRule4; fillForm and readForm pair box
     * i with RULES[i], so ruleBoxes must keep the same length and order.
     */
    private static final int[] RULES = {1, 2, 3, 4};

    @IwUi(R.id.title)
    CommonTitleView titleView;
    @IwUi(R.id.rg_type)
    RadioGroup rgType;
    @IwUi(R.id.et_name)
    EditText etName;
    @IwUi(R.id.ll_net)
    LinearLayout llNet;
    @IwUi(R.id.et_ip)
    EditText etIp;
    @IwUi(R.id.et_port)
    EditText etPort;
    @IwUi(R.id.ll_bluetooth)
    LinearLayout llBluetooth;
    @IwUi(R.id.tv_device)
    TextView tvDevice;
    @IwUi(R.id.tv_search)
    TextView tvSearch;
    @IwUi(R.id.rv_device)
    RecyclerView rvDevice;
    @IwUi(R.id.rg_cate)
    RadioGroup rgCate;
    @IwUi(R.id.rg_paper)
    RadioGroup rgPaper;
    @IwUi(R.id.cb_rule_1)
    CheckBox cbRule1;
    @IwUi(R.id.cb_rule_2)
    CheckBox cbRule2;
    @IwUi(R.id.cb_rule_3)
    CheckBox cbRule3;
    @IwUi(R.id.cb_rule_4)
    CheckBox cbRule4;
    @IwUi(R.id.et_copies)
    EditText etCopies;
    @IwUi(R.id.tv_test)
    TextView tvTest;
    @IwUi(R.id.tv_save)
    TextView tvSave;

    /**
     * The printer edited; null when adding.
     */
    private Printer mPrinter;
    /**
     * Holds the address of the chosen Bluetooth printer. It is set from the edited printer or by
     * selectDevice, and readForm uses it as the sign of a Bluetooth printer.
     */
    private String mMac;
    private DeviceListAdapter mDeviceAdapter;
    /**
     * This is true from onSearchStarted until the stop or cancel callback, and while it is true
     * searchDevices starts no new search.
     */
    private boolean mSearching;

    public static void launchActivity(Context context, Printer printer) {
        launch(context, new AddPrintUtils.Param(printer));
    }

    public static void launchActivity(Context context, @Constants.PRINTER_TYPE int type) {
        launch(context, new AddPrintUtils.Param(type));
    }

    private static void launch(Context context, AddPrintUtils.Param param) {
        Intent intent = new Intent(context, AddPrinterActivity.class);
        intent.putExtra(KEY_PAGE_PARAMS, param);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, otherwise
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_printer;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        titleView.setOnLeftClick(v -> finish());
        mDeviceAdapter = new DeviceListAdapter();
        mDeviceAdapter.setOnItemClickListener(this::selectDevice);
        rvDevice.setLayoutManager(new LinearLayoutManager(this));
        rvDevice.setAdapter(mDeviceAdapter);
        // This listener must be set before the rgType.check calls below, because they fire it when
        // they change the checked button, and that is what shows the right fields.
        rgType.setOnCheckedChangeListener((group, checkedId) -> showType(checkedId == R.id.rb_type_net
                ? Constants.PRINTER_TYPE.NET : Constants.PRINTER_TYPE.BLUETOOTH));
        tvSearch.setOnClickListener(v -> searchDevices());
        tvTest.setOnClickListener(v -> printTest());
        tvSave.setOnClickListener(v -> save());

        // Without params the screen behaves as adding a Bluetooth printer.
        mPrinter = pageParams != null ? pageParams.printer : null;
        if (mPrinter != null) {
            titleView.setTitle(getString(R.string.prt_title_edit_printer));
            fillForm(mPrinter);
            // 已有打印机不能改类型
            for (int i = 0; i < rgType.getChildCount(); i++) {
                rgType.getChildAt(i).setEnabled(false);
            }
        } else {
            int type = pageParams != null ? pageParams.type : Constants.PRINTER_TYPE.BLUETOOTH;
            rgType.check(type == Constants.PRINTER_TYPE.NET ? R.id.rb_type_net : R.id.rb_type_bluetooth);
            rgCate.check(R.id.rb_cate_sale);
            rgPaper.check(R.id.rb_paper_58);
            // A new printer defaults to the sale category, 58 mm paper and rule 2 only.
            cbRule2.setChecked(true);
        }
    }

    private void fillForm(Printer printer) {
        // A printer counts as network when either its type or a link_type of 2 says so; readForm
        // writes both fields together.
        boolean net = printer.getType() == Constants.PRINTER_TYPE.NET || printer.link_type == 2;
        rgType.check(net ? R.id.rb_type_net : R.id.rb_type_bluetooth);
        etName.setText(printer.getName());
        if (net) {
            etIp.setText(printer.getSign());
            etPort.setText(printer.getSign_port());
        } else {
            mMac = printer.getSign();
            tvDevice.setText(printer.getSign());
        }
        // Any cate other than COOK shows as sale, and any paper width other than 80 shows as 58.
        rgCate.check(printer.getCate() == Constants.PRINTER_LOCATION.COOK ? R.id.rb_cate_cook : R.id.rb_cate_sale);
        rgPaper.check(printer.getPaper_width() == 80 ? R.id.rb_paper_80 : R.id.rb_paper_58);
        List<Integer> rules = printer.getRules();
        CheckBox[] boxes = ruleBoxes();
        for (int i = 0; i < RULES.length; i++) {
            boxes[i].setChecked(rules != null && rules.contains(RULES[i]));
        }
        Map<String, Integer> rulesNum = printer.getRules_num();
        // readForm stores the same copy count for every rule, so the first value stands for all of
        // them. With no map, the field keeps its layout text.
        if (rulesNum != null && !rulesNum.isEmpty()) {
            etCopies.setText(String.valueOf(rulesNum.values().iterator().next()));
        }
    }

    private CheckBox[] ruleBoxes() {
        return new CheckBox[]{cbRule1, cbRule2, cbRule3, cbRule4};
    }

    private int getType() {
        return rgType.getCheckedRadioButtonId() == R.id.rb_type_net ? Constants.PRINTER_TYPE.NET : Constants.PRINTER_TYPE.BLUETOOTH;
    }

    private void showType(int type) {
        boolean net = type == Constants.PRINTER_TYPE.NET;
        llNet.setVisibility(net ? View.VISIBLE : View.GONE);
        llBluetooth.setVisibility(net ? View.GONE : View.VISIBLE);
        // Bonded devices load only while the list is empty, so switching type back and forth keeps
        // devices a search has already found.
        if (!net && mDeviceAdapter.getItemCount() == 0) {
            loadBondedDevices();
        }
    }

    @SuppressLint("MissingPermission")
    private void loadBondedDevices() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A null default adapter means the device has no Bluetooth hardware.
        if (adapter == null) {
            tvDevice.setHint("该设备不支持蓝牙功能");
            return;
        }
        if (!adapter.isEnabled()) {
            tvDevice.setHint("蓝牙未开启，请先打开蓝牙");
            return;
        }
        List<BluetoothDeviceBean> devices = new ArrayList<>();
        try {
            // Without the Bluetooth permission getBondedDevices throws SecurityException; the list
            // is then set to whatever was collected, usually nothing.
            Set<BluetoothDevice> bonded = adapter.getBondedDevices();
            if (bonded != null) {
                for (BluetoothDevice device : bonded) {
                    devices.add(BluetoothDeviceBean.build(device));
                }
            }
        } catch (SecurityException e) {
            showToast("没有蓝牙权限");
        }
        // setData replaces the whole list, so anything a search added before this point is
        // dropped.
        mDeviceAdapter.setData(devices);
    }

    private void searchDevices() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            showToast("请先打开蓝牙");
            return;
        }
        if (mSearching) {
            return;
        }
        // This is a classic (not BLE) scan lasting 5000 ms, and each found device arrives through
        // onDeviceFounded below.
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothClassicDevice(5000)   // 打印机是经典蓝牙
                .build();
        new BluetoothClient(this).search(request, new SearchResponse() {
            @Override
            public void onSearchStarted() {
                mSearching = true;
                tvSearch.setText("搜索中…");
            }

            @Override
            public void onDeviceFounded(SearchResult device) {
                BluetoothDeviceBean item = new BluetoothDeviceBean();
                item.setName(device.getName());
                item.setMac(device.getAddress());
                // Each found device is marked connected or not by asking the printer manager about
                // its address.
                boolean connected = BlueToothPrinterManager.getInstance(AddPrinterActivity.this).isBleConnected(device.getAddress());
                item.setConnected(connected);
                item.setConnState(connected ? "已连接" : "未连接");
                // addDevice skips an address already listed, so a bonded device that the search
                // finds again appears only once.
                mDeviceAdapter.addDevice(item);
            }

            @Override
            public void onSearchStopped() {
                searchEnded();
            }

            @Override
            public void onSearchCanceled() {
                searchEnded();
            }
        });
    }

    private void searchEnded() {
        mSearching = false;
        // The search can end after the activity has gone, so the button text is only reset while
        // this context is still valid.
        if (isValidContext(this)) {
            tvSearch.setText("搜索设备");
        }
    }

    private void selectDevice(BluetoothDeviceBean device) {
        if (device == null) {
            return;
        }
        mMac = device.getMac();
        // A device named P1 shows as "P1", two spaces, then its address; a device with no name
        // shows only its address.
        tvDevice.setText(TextUtils.isEmpty(device.getName()) ? device.getMac() : device.getName() + "  " + device.getMac());
        // The device name goes into the name field only when that field is empty, so a name
        // already typed is never overwritten.
        if (TextUtils.isEmpty(etName.getText()) && !TextUtils.isEmpty(device.getName())) {
            etName.setText(device.getName());
        }
    }

    private String getPaperWidth() {
        return rgPaper.getCheckedRadioButtonId() == R.id.rb_paper_80 ? "80mm" : "58mm";
    }

    private void printTest() {
        if (getType() == Constants.PRINTER_TYPE.NET) {
            // AddPrintUtils checks the IP and toasts when it is missing or bad
            new AddPrintUtils(null).printTest(this, 1, getPaperWidth(), etIp.getText().toString().trim());
        } else if (TextUtils.isEmpty(mMac)) {
            showToast("请先选择蓝牙打印机");
        } else {
            // The second argument is 0 for Bluetooth here and 1 for network in the branch above.
            new AddPrintUtils(null).printTest(this, 0, getPaperWidth(), mMac);
            // The toast only reports that the page was sent; it does not wait for the printer's
            // result.
            showToast("测试页已发送");
        }
    }

    /**
     * The printer as the form describes it, or null (with a toast) when a field is missing.
     */
    private Printer readForm() {
        // Fields are checked in this order: name, then IP or Bluetooth device, then rules, then
        // copies. The first one that fails shows a toast and returns null.
        int type = getType();
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入打印机名称");
            return null;
        }
        String sign;
        String port = null;
        if (type == Constants.PRINTER_TYPE.NET) {
            sign = etIp.getText().toString().trim();
            if (!StringUtils.verifyIp(sign)) {
                showToast(TextUtils.isEmpty(sign) ? "请先输入打印机IP地址" : "IP地址不合法!");
                return null;
            }
            port = etPort.getText().toString().trim();
            if (TextUtils.isEmpty(port)) {
                // An empty port falls back to 9100.
                port = "9100";
            }
        } else {
            sign = mMac;
            if (TextUtils.isEmpty(sign)) {
                showToast("请选择蓝牙打印机");
                return null;
            }
        }
        List<Integer> rules = new ArrayList<>();
        CheckBox[] boxes = ruleBoxes();
        for (int i = 0; i < RULES.length; i++) {
            if (boxes[i].isChecked()) {
                rules.add(RULES[i]);
            }
        }
        if (rules.isEmpty()) {
            showToast("请选择打印内容");
            return null;
        }
        int copies = 1;
        try {
            copies = Integer.parseInt(etCopies.getText().toString().trim());
        } catch (NumberFormatException e) {
            // 空或非数字按1份
        }
        // Empty or non-numeric text has already become 1 copy, so only 0 or a negative number is
        // rejected here.
        if (copies < 1) {
            showToast("打印份数至少为1");
            return null;
        }
        Map<String, Integer> rulesNum = new HashMap<>();
        for (Integer rule : rules) {
            // Keys are the rule codes as strings: rules 2 and 4 with 3 copies give {"2":3, "4":3}.
            rulesNum.put(String.valueOf(rule), copies);
        }
        int paperWidth = "80mm".equals(getPaperWidth()) ? 80 : 58;

        // An edited printer is changed in place, so fields the form does not show, such as
        // link_info, keep their values.
        Printer printer = mPrinter != null ? mPrinter : new Printer();
        // Without store info, store_id is left as it was, which for a new printer means unset.
        if (UserModelManager.getInstance().getStoreInfo() != null) {
            printer.setStore_id(UserModelManager.getInstance().getStoreInfo().getStore_id());
        }
        printer.setName(name);
        printer.setType(type);
        // link_type is 2 for network and 1 for Bluetooth, kept in step with type.
        printer.link_type = type == Constants.PRINTER_TYPE.NET ? 2 : 1;
        printer.setSign(sign);
        // port is null for a Bluetooth printer, which clears any port stored earlier.
        printer.setSign_port(port);
        printer.setCate(rgCate.getCheckedRadioButtonId() == R.id.rb_cate_cook
                ? Constants.PRINTER_LOCATION.COOK : Constants.PRINTER_LOCATION.SALE);
        printer.setPaper_width(paperWidth);
        // char_num is 48 for 80 mm paper and 32 for 58 mm.
        printer.setChar_num(paperWidth == 80 ? 48 : 32);
        printer.setRules(rules);
        printer.setRules_num(rulesNum);
        // link_info is only created when it is missing, so an edited Bluetooth printer keeps its
        // existing device_id.
        if (type == Constants.PRINTER_TYPE.BLUETOOTH && printer.link_info == null) {
            // 蓝牙打印机连在本机上
            printer.link_info = new LinkInfoBean();
            printer.link_info.device_id = DeviceInfoUtil.getDeviceId();
        }
        return printer;
    }

    private void save() {
        Printer printer = readForm();
        if (printer == null) {
            return;
        }
        // The loading view shows on subscribe, and doFinally hides it again on success, on error
        // and on disposal.
        addDisposable(PrinterRepository.getInstance().saveOrUpdatePrinter(printer)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> showLoading("保存中"))
                .doFinally(this::hideLoading)
                .subscribe(response -> {
                    // Any ret other than 1 leaves the screen open without a toast.
                    if (response.getRet() == 1) {
                        showToast("保存成功");
                        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_RELOAD_ALL_PRINT));
                        finish();
                    }
                }, throwable -> showToast("保存失败")));
    }
}
