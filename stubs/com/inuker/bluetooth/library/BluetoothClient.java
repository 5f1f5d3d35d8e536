// Stand-in for BluetoothKit's BluetoothClient: adapter state and device search over android.bluetooth.
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.List;

/**
 * The real BluetoothKit client also connects to devices, reads, writes, subscribes to
 * notifications and has stopSearch; this stub offers none of these, so a started search always
 * runs through every phase.
 */
public class BluetoothClient {

    private static final String TAG = "BluetoothClient";

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public BluetoothClient(Context context) {
        Context app = context.getApplicationContext();
        mContext = app != null ? app : context;
    }

    private BluetoothAdapter getAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    public boolean isBluetoothOpened() {
        BluetoothAdapter adapter = getAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public boolean openBluetooth() {
        BluetoothAdapter adapter = getAdapter();
        try {
            return adapter != null && adapter.enable();
        } catch (SecurityException e) {
            Log.e(TAG, "openBluetooth: " + e.getMessage());
            return false;
        }
    }

    public boolean closeBluetooth() {
        BluetoothAdapter adapter = getAdapter();
        try {
            return adapter != null && adapter.disable();
        } catch (SecurityException e) {
            Log.e(TAG, "closeBluetooth: " + e.getMessage());
            return false;
        }
    }

    /**
     * Runs the request's phases one after another on the main thread, reporting every device seen.
     * Without an enabled adapter the search is canceled at once.
     */
    public void search(SearchRequest request, SearchResponse response) {
        if (!isBluetoothOpened()) {
            response.onSearchCanceled();
            return;
        }
        response.onSearchStarted();
        runTask(request.getTasks(), 0, response);
    }

    private void runTask(List<SearchRequest.Task> tasks, int index, SearchResponse response) {
        if (index >= tasks.size() || !isBluetoothOpened()) {
            response.onSearchStopped();
            return;
        }
        SearchRequest.Task task = tasks.get(index);
        Runnable stop = task.ble ? startLeScan(response) : startClassicScan(response);
        mHandler.postDelayed(() -> {
            stop.run();
            runTask(tasks, index + 1, response);
        }, task.duration);
    }

    /** Starts a BLE scan and returns what stops it. */
    private Runnable startLeScan(SearchResponse response) {
        BluetoothLeScanner scanner = getAdapter().getBluetoothLeScanner();
        if (scanner == null) {
            return () -> { };
        }
        ScanCallback callback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                ScanRecord record = result.getScanRecord();
                SearchResult found = new SearchResult(result.getDevice(), result.getRssi(),
                        record != null ? record.getBytes() : null);
                mHandler.post(() -> response.onDeviceFounded(found));
            }
        };
        try {
            scanner.startScan(callback);
        } catch (SecurityException e) {
            Log.e(TAG, "BLE scan: " + e.getMessage());
            return () -> { };
        }
        return () -> {
            try {
                scanner.stopScan(callback);
            } catch (SecurityException | IllegalStateException e) {
                Log.e(TAG, "stop BLE scan: " + e.getMessage());
            }
        };
    }

    /** Starts classic discovery and returns what stops it. */
    private Runnable startClassicScan(SearchResponse response) {
        BluetoothAdapter adapter = getAdapter();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device != null) {
                    int rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE);
                    response.onDeviceFounded(new SearchResult(device, rssi, null));
                }
            }
        };
        mContext.registerReceiver(receiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
        try {
            adapter.startDiscovery();
        } catch (SecurityException e) {
            Log.e(TAG, "classic scan: " + e.getMessage());
        }
        return () -> {
            try {
                adapter.cancelDiscovery();
            } catch (SecurityException e) {
                Log.e(TAG, "stop classic scan: " + e.getMessage());
            }
            mContext.unregisterReceiver(receiver);
        };
    }
}
