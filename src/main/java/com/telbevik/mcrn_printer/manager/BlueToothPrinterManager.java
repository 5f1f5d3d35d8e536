package com.telbevik.mcrn_printer.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.telbevik.mcrn_printer.ifc.OnPrintCompletedListener;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 蓝牙打印机管理: classic Bluetooth printers reached by MAC address over an RFCOMM (SPP) socket,
 * one open socket per printer. Connects and sends run one after another on a worker thread.
 * Every change of a printer's link is broadcast as {@link #ACTION_CONNECT_STATE} with the MAC
 * address in "id" and one of the STATE_ codes in "state".
 */
public class BlueToothPrinterManager {
    private static final String TAG = "BlueToothPrinterManager";

    public static final String ACTION_CONNECT_STATE = "action_connect_state";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_STATE = "state";
    // 与 Constants.PRINTER_CONNECT_EVENT 一致
    public static final int STATE_DISCONNECT = 144;
    public static final int STATE_CONNECTING = 288;
    public static final int STATE_FAILED = 576;
    public static final int STATE_CONNECTED = 1152;

    /**
     * Serial Port Profile, the service receipt printers offer.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private static volatile BlueToothPrinterManager sInstance;

    private final Context mContext;
    /**
     * Keys come from key(). The map is concurrent because disConnect runs on the caller's thread
     * while the worker reads and writes it.
     */
    private final Map<String, BluetoothSocket> mSockets = new ConcurrentHashMap<>();
    /**
     * One worker thread, so connects and sends never overlap and two tickets never mix on one
     * socket.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    private BlueToothPrinterManager(Context context) {
        // Keeps the application context, because the instance lives as long as the process.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Called once from the application; later getInstance calls may pass any context, even null.
     */
    public static void init(Context context) {
        getInstance(context);
    }

    public static BlueToothPrinterManager getInstance(Context context) {
        // Double-checked locking. The volatile sInstance makes the new instance visible to other
        // threads.
        if (sInstance == null) {
            synchronized (BlueToothPrinterManager.class) {
                if (sInstance == null) {
                    // Only the first call needs a context.
                    if (context == null) {
                        throw new IllegalStateException("BlueToothPrinterManager.init(Context) has not been called");
                    }
                    sInstance = new BlueToothPrinterManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Whether this app holds an open socket to the printer.
     */
    public boolean isBleConnected(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return false;
        }
        // Normalised, so " 00:11:22:aa:bb:cc" and "00:11:22:AA:BB:CC" find the same socket.
        BluetoothSocket socket = mSockets.get(key(mac));
        return socket != null && socket.isConnected();
    }

    /**
     * Connects in the background; the result comes as the broadcast (288, then 1152 or 576).
     */
    public void connect(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return;
        }
        mExecutor.execute(() -> openSocket(key(mac)));
    }

    /**
     * Closes the printer's socket at once; a send in progress fails.
     */
    public void disConnect(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return;
        }
        String key = key(mac);
        // Removed before closing, so a send on the worker either finds no socket or fails on
        // write.
        BluetoothSocket socket = mSockets.remove(key);
        if (socket != null) {
            close(socket);
            // Broadcasts only when a socket was held. Disconnecting an unknown printer sends
            // nothing.
            sendState(key, STATE_DISCONNECT);
        }
    }

    /**
     * Sends the bytes to the printer, connecting first when it is not connected.
     */
    public void printByVector(String mac, Vector<Byte> datas, OnPrintCompletedListener listener) {
        if (TextUtils.isEmpty(mac)) {
            onError(listener, "蓝牙打印机地址为空");
            return;
        }
        // Copied on the caller's thread, so later changes to the vector do not reach this ticket.
        // Null data sends zero bytes and still reports completed.
        final byte[] bytes = toBytes(datas);
        mExecutor.execute(() -> {
            String key = key(mac);
            // openSocket broadcasts its own state changes.
            if (!isBleConnected(key) && !openSocket(key)) {
                onError(listener, "蓝牙打印机连接失败: " + key);
                return;
            }
            // Read again because disConnect may have removed the socket after the check.
            BluetoothSocket socket = mSockets.get(key);
            if (socket == null) {
                // disConnect came in between
                onError(listener, "蓝牙打印机已断开: " + key);
                return;
            }
            try {
                OutputStream out = socket.getOutputStream();
                out.write(bytes);
                out.flush();
                if (listener != null) {
                    listener.onCompleted();
                }
            } catch (IOException e) {
                Log.e(TAG, "print: " + e.getMessage());
                // 写失败说明连接已断开
                if (mSockets.remove(key, socket)) {
                    close(socket);
                    sendState(key, STATE_DISCONNECT);
                }
                onError(listener, "蓝牙打印机发送失败: " + e.getMessage());
            }
        });
    }

    /**
     * Runs on the worker thread.
     */
    private boolean openSocket(String key) {
        // Broadcasts connected again, so every connect call ends with a result broadcast.
        if (isBleConnected(key)) {
            sendState(key, STATE_CONNECTED);
            return true;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // checkBluetoothAddress accepts upper case only, which key() supplies.
        if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(key)) {
            Log.e(TAG, "connect: bluetooth off or bad address " + key);
            sendState(key, STATE_FAILED);
            return false;
        }
        sendState(key, STATE_CONNECTING);
        BluetoothSocket socket = null;
        try {
            // 搜索会拖慢连接
            adapter.cancelDiscovery();
            socket = adapter.getRemoteDevice(key).createRfcommSocketToServiceRecord(SPP_UUID);
            // Blocks the worker until connected or failed.
            socket.connect();
            // Any socket this replaces is closed, so at most one stays open per printer.
            BluetoothSocket old = mSockets.put(key, socket);
            if (old != null) {
                close(old);
            }
            sendState(key, STATE_CONNECTED);
            return true;
        } catch (IOException | SecurityException e) {
            Log.e(TAG, "connect " + key + ": " + e.getMessage());
            if (socket != null) {
                close(socket);
            }
            sendState(key, STATE_FAILED);
            return false;
        }
    }

    private void sendState(String mac, int state) {
        Intent intent = new Intent(ACTION_CONNECT_STATE);
        // The package is set so the broadcast stays inside this app.
        intent.setPackage(mContext.getPackageName());
        intent.putExtra(EXTRA_ID, mac);
        intent.putExtra(EXTRA_STATE, state);
        mContext.sendBroadcast(intent);
    }

    private static void onError(OnPrintCompletedListener listener, String msg) {
        Log.e(TAG, msg);
        if (listener != null) {
            listener.onError(msg);
        }
    }

    private static void close(BluetoothSocket socket) {
        try {
            socket.close();
        } catch (IOException e) {
            Log.e(TAG, "close: " + e.getMessage());
        }
    }

    /**
     * Android takes MAC addresses in upper case only.
     */
    private static String key(String mac) {
        // Example: " 00:11:22:aa:bb:cc " becomes "00:11:22:AA:BB:CC". Locale.US keeps the case
        // mapping independent of the device locale.
        return mac.trim().toUpperCase(Locale.US);
    }

    static byte[] toBytes(Vector<Byte> datas) {
        if (datas == null) {
            return new byte[0];
        }
        // Vector methods lock on the vector itself, so holding that lock keeps size and elements
        // consistent during the copy.
        synchronized (datas) {
            byte[] bytes = new byte[datas.size()];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = datas.get(i);
            }
            return bytes;
        }
    }
}
