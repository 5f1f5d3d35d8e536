/*
 * Exposes Bluetooth to JavaScript as MCRNBlueTooth: reading and switching the adapter state,
 * listing bonded devices or devices found by a scan, and connecting printers through
 * BlueToothPrinterManager. Calls that have to wait park their promise in a field until a later
 * callback settles it. mPromise serves open and close through the adapter state receiver
 * mReceiver, mScanPromise serves getDevices code 2 through the scan callbacks, and mConnectPromise
 * serves connect through the printer state receiver. Each field holds one pending promise, so a
 * second call of the same kind replaces the first. The bonded-device path and the scan share
 * mData.
 */
package com.telbevik.lsez.rnmodule.mcrn;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.telbevik.lsez.common.utils.ToastUtils;
import com.telbevik.lsez.mine.bean.BluetoothDeviceBean;
import com.telbevik.lsez.rnmodule.utils.ResponseUtils;
import com.telbevik.mcrn_printer.manager.BlueToothPrinterManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MCReactJavaBluetoothModule extends ReactContextBaseJavaModule {

    private ReactApplicationContext reactApplicationContext;
    private final String TAG = "MCRNBluetooth";
    /**
     * Client used for the on/off checks and requests; scanning makes a separate one.
     */
    private BluetoothClient mClient;
    /**
     * Pending open or close call; it is cleared once the ON or OFF broadcast has resolved it.
     */
    private Promise mPromise = null;
    private Promise mScanPromise = null;
    /**
     * Set by connect and resolved by the printer state receiver when a connected or failed
     * broadcast arrives.
     */
    private volatile Promise mConnectPromise = null;
    /**
     * Set by disconnect, which also resolves it in the same call.
     */
    private volatile Promise mDisconnectPromise = null;
    /**
     * Devices last reported to JS; the bonded path of getDevices and each scan clear and refill
     * it.
     */
    private List<BluetoothDeviceBean> mData = new ArrayList<>();
    private BluetoothAdapter bluetoothAdapter;

    public MCReactJavaBluetoothModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mClient = new BluetoothClient(reactContext);
        reactApplicationContext = reactContext;
        // getDevices reads this adapter, which is taken once here; registerBluetoothStateReceiver
        // uses the lazily filled bluetoothAdapter instead.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        Log.d(TAG, "BluetoothStateModule created");
    }


    @ReactMethod
    public void getState(Promise promise) {
        WritableMap map = Arguments.createMap();
        WritableMap mapData = Arguments.createMap();
        map.putInt("code", 0);
        // Resolves {code: 0, data: {state}} with state 1 when Bluetooth is on and 0 when it is
        // off, without any waiting.
        mapData.putInt("state", mClient.isBluetoothOpened() ? 1 : 0);
        map.putMap("data", mapData);
        promise.resolve(map);
    }

    @ReactMethod
    public void open(Promise promise) {
        // The state receiver is registered before the switch is requested so the ON or OFF
        // broadcast is not missed. If Bluetooth is already in the requested state the promise is
        // resolved right away.
        if (!mClient.isBluetoothOpened()) {
            registerBluetoothStateReceiver();
            mPromise = promise;
            mClient.openBluetooth();
        } else {
            WritableMap params = new WritableNativeMap();
            params.putInt("state", 1);
            new ResponseUtils(promise).success(params);
        }
    }

    @ReactMethod
    public void close(Promise promise) {
        // Mirrors open: when Bluetooth is on it waits for the OFF broadcast, and when it is
        // already off it resolves state 0 at once.
        if (mClient.isBluetoothOpened()) {
            registerBluetoothStateReceiver();
            mPromise = promise;
            mClient.closeBluetooth();
        } else {
            WritableMap params = new WritableNativeMap();
            params.putInt("state", 0);
            new ResponseUtils(promise).success(params);
        }
    }

    @ReactMethod
    @SuppressLint("MissingPermission")
    public void getDevices(int code, Promise promise) {
        if (mBluetoothAdapter == null) {
            ToastUtils.showShortToast(getCurrentActivity(), "该设备不支持蓝牙功能!");
        } else if (!mBluetoothAdapter.isEnabled()) {
            // Rejects with code "1" when the adapter exists but is switched off, before the code
            // argument is looked at.
            promise.reject("1", "蓝牙设备尚未开启");
        } else {
            switch (code) {
                case 1://已配对设备
                    final Set<BluetoothDevice> devices = mBluetoothAdapter.getBondedDevices();
                    if (devices.size() > 0) {
                        // Each bonded device becomes a bean on an io thread and the beans are
                        // collected into a list; mData is replaced and the promise resolved on the
                        // main thread.
                        Observable
                                .fromArray(devices.toArray(new BluetoothDevice[]{}))
                                .map(BluetoothDeviceBean::build)
                                .toList()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(list -> {
                                    mData.clear();
                                    mData.addAll(list);
                                    promise.resolve(formatRnData(mData));
                                });
                    } else {
                        // An empty bonded set resolves an empty list straight away, without going
                        // through Rx.
                        mData.clear();
                        promise.resolve(formatRnData(mData));
                    }
                    break;
                case 2://可连接的设备
                    // Code 2 starts a scan; the promise is resolved with mData when the scan ends.
                    mScanPromise = promise;
                    scanBluetooth();
                    break;
                default:
                    // Any code other than 1 or 2 is rejected.
                    promise.reject("unsupported code: " + code);
                    break;
            }
        }

    }

    @ReactMethod
    public void getDevice(String mac, Promise promise) {
        WritableMap map = Arguments.createMap();
        map.putString("address", mac);
        // Asks BlueToothPrinterManager, with the current activity as context, whether the printer
        // at this address is connected.
        map.putBoolean("isConnected", isConnected(mac));
        new ResponseUtils(promise).success(map);
    }

    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothAdapter getBluetoothAdapter() {
        // Filled on first use and kept afterwards.
        if (bluetoothAdapter == null) {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        return bluetoothAdapter;
    }

    private void registerBluetoothStateReceiver() {
        Log.d(TAG, "registerBluetoothStateReceiver");
        // bluetooth not supported
        if (getBluetoothAdapter() == null) {
            Log.d(TAG, "NO_BLUETOOTH");
            return;
        }
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        reactApplicationContext.registerReceiver(mReceiver, filter);
    }

    private void registerBleConnectReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BlueToothPrinterManager.ACTION_CONNECT_STATE);
        // From API 33 (TIRAMISU) the receiver is registered with RECEIVER_NOT_EXPORTED, so
        // broadcasts from other apps are not delivered to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            reactApplicationContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            reactApplicationContext.registerReceiver(receiver, filter);
        }
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive");
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                final int state = intent.getIntExtra(
                        BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                // Only the final OFF and ON states map to 0 and 1. Transitional states stay -1 and
                // are ignored, which leaves the receiver registered until the switch completes.
                int jsState = -1;
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        jsState = 0;
                        break;
                    case BluetoothAdapter.STATE_ON:
                        jsState = 1;
                        break;
                    default:
                        break;
                }
                if (jsState == -1) {
                    return;
                }
                WritableMap params = new WritableNativeMap();
                params.putInt("state", jsState);
                if (mPromise != null) {
                    new ResponseUtils(mPromise).success(params);
                    mPromise = null;
                }
                // The receiver unregisters itself after the first ON or OFF, so open and close
                // register it again for each request.
                reactApplicationContext.unregisterReceiver(mReceiver);
            }
        }
    };

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case BlueToothPrinterManager.ACTION_CONNECT_STATE:
                    int connectState = intent.getIntExtra(BlueToothPrinterManager.EXTRA_STATE, -1);
                    // Sent back to JS as "mac" together with isConnected.
                    String mac = intent.getStringExtra(BlueToothPrinterManager.EXTRA_ID);
                    switch (connectState) {
                        // Disconnected and connecting are only logged. Failed reports isConnected
                        // false and connected reports true to the pending connect promise.
                        case BlueToothPrinterManager.STATE_DISCONNECT:
                            System.out.println("---------------------------打印机断开连接-----------------------" + mac);
                            break;
                        case BlueToothPrinterManager.STATE_CONNECTING:
                            System.out.println("---------------------------打印机正在连接-----------------------" + mac);
                            break;
                        case BlueToothPrinterManager.STATE_FAILED:
                            System.out.println("---------------------------打印机连接错误-----------------------" + mac);
                            if (mConnectPromise != null) {
                                WritableMap params = new WritableNativeMap();
                                params.putBoolean("isConnected", false);
                                params.putString("mac", mac);
                                new ResponseUtils().success(mConnectPromise, params);
                            } else {
                                Log.e(TAG, "onReceive: mConnectPromise is null 3");
                            }
                            break;
                        case BlueToothPrinterManager.STATE_CONNECTED:
                            System.out.println("---------------------------打印机已连接-----------------------" + mac);
                            if (mConnectPromise != null) {
                                WritableMap params = new WritableNativeMap();
                                params.putBoolean("isConnected", true);
                                params.putString("mac", mac);
                                new ResponseUtils().success(mConnectPromise, params);
                            } else {
                                Log.e(TAG, "onReceive: mConnectPromise is null 2");
                            }
                            break;

                    }
                    break;
                default:
                    break;
            }
        }
    };


    private void scanBluetooth() {
        // Cleared before the search so the result holds only devices found in this run.
        mData.clear();
        // A client of its own is used for scanning.
        BluetoothClient scanClient = new BluetoothClient(reactApplicationContext);
        // The stages run in order: three BLE passes of 3000 ms (9000 ms), a 5000 ms classic search
        // and a 2000 ms BLE pass. That is about 16000 ms in all before onSearchStopped resolves
        // the promise.
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothLeDevice(3000, 3)   // 先扫BLE设备3次，每次3s
                .searchBluetoothClassicDevice(5000) // 再扫经典蓝牙5s
                .searchBluetoothLeDevice(2000)      // 再扫BLE设备2s
                .build();

        scanClient.search(request, new SearchResponse() {
            @Override
            public void onSearchStarted() {

            }

            @Override
            public void onDeviceFounded(SearchResult device) {
                BluetoothDeviceBean item = new BluetoothDeviceBean();
                item.setName(device.getName());
                item.setMac(device.getAddress());
                // The connection state of each found device is looked up through
                // BlueToothPrinterManager.
                if (isConnected(device.getAddress())) {
                    item.setConnState("已连接");
                    item.setConnected(true);
                } else {
                    item.setConnState("未连接");
                    item.setConnected(false);
                }
                // Each report is appended as it arrives; nothing is resolved until the search
                // ends.
                mData.add(item);
            }

            @Override
            public void onSearchStopped() {
                // Stopped and canceled both resolve with whatever was collected, and each clears
                // the field so the promise is settled only once.
                if (mScanPromise != null) {
                    mScanPromise.resolve(formatRnData(mData));
                    mScanPromise = null;
                }
            }

            @Override
            public void onSearchCanceled() {
                if (mScanPromise != null) {
                    mScanPromise.resolve(formatRnData(mData));
                    mScanPromise = null;
                }
            }
        });
    }

    private boolean isConnected(String mac) {
        return BlueToothPrinterManager.getInstance(getCurrentActivity()).isBleConnected(mac);
    }

    /**
     * Builds {code: 0, data: {list: [{name, address, isConnected}]}}. For example, two beans with
     * one marked connected give a list of two maps, with isConnected true and false.
     */
    private WritableMap formatRnData(List<BluetoothDeviceBean> mData) {

        WritableMap map = Arguments.createMap();
        WritableArray writableArray = Arguments.createArray();
        for (BluetoothDeviceBean beanInfo : mData) {
            WritableMap item = Arguments.createMap();
            item.putString("name", beanInfo.getName());
            item.putString("address", beanInfo.getMac());
            // isConnected is true only when the bean's state text equals the text onDeviceFounded
            // sets for connected devices.
            item.putBoolean("isConnected", beanInfo.getConnState().equals("已连接"));
            writableArray.pushMap(item);
        }
        map.putArray("list", writableArray);
        WritableMap mapData = Arguments.createMap();
        mapData.putInt("code", 0);
        mapData.putMap("data", map);
        return mapData;
    }

    @ReactMethod
    public void connect(String mac, Promise promise) {
        Log.e(TAG, "connect: ==============>" + mac);
        // The printer state receiver settles the promise later, not this method. The receiver is
        // registered before connect starts, so an early state broadcast still reaches it.
        mConnectPromise = promise;
        registerBleConnectReceiver();
        BlueToothPrinterManager.getInstance(getCurrentActivity()).connect(mac);
    }

    @ReactMethod
    public void disconnect(String mac, Promise promise) {
        Log.e(TAG, "disconnect: ===============>申请断开连接");
        // Unlike connect, this resolves the promise with isConnected false right after disConnect
        // is requested, without waiting for a broadcast.
        mDisconnectPromise = promise;
        registerBleConnectReceiver();
        BlueToothPrinterManager manager = BlueToothPrinterManager.getInstance(getCurrentActivity());
        manager.disConnect(mac);
        if (mDisconnectPromise != null) {
            WritableMap params = new WritableNativeMap();
            params.putBoolean("isConnected", false);
            params.putString("mac", mac);
            new ResponseUtils().successDisconnect(mDisconnectPromise, params);
        }else {
            Log.e(TAG, "onReceive: mConnectPromise is null 1");
        }
    }

    @ReactMethod
    public void unRegistered() {
        // unregisterReceiver throws when the receiver is not registered, for example when connect
        // and disconnect were never called; the catch keeps that from reaching JS.
        try {
            // the receiver is registered on the application context, so it must be unregistered there
            reactApplicationContext.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getName() {
        // JS looks the module up by this name, which differs from the log tag.
        return "MCRNBlueTooth";
    }
}
