/*
 * Sends a ticket's bytes to a network printer over a new TCP socket for each send, and can probe
 * whether a printer's port answers. The bytes are copied out of the Vector on the caller's thread.
 * A single worker thread then connects, writes and closes, so sends to all network printers run in
 * the order they were submitted. A second, scheduled thread closes the socket when a write takes
 * too long, and the listener hears the result on the worker thread.
 */
package com.telbevik.mcrn_printer.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.telbevik.mcrn_printer.ifc.OnPrintCompletedListener;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 网络打印机管理: sends ESC/POS bytes to a printer's raw TCP port (9100 unless given), one short
 * connection per ticket. Sends run one after another on a worker thread.
 */
public class NetPrinterManager {
    private static final String TAG = "NetPrinterManager";

    public static final int DEFAULT_PORT = 9100;
    /**
     * Bounds socket.connect in both sends and isReachable; an address that does not answer fails
     * after 5 s.
     */
    private static final int CONNECT_TIMEOUT_MS = 5000;
    /**
     * Serves twice: as the read timeout on the socket and as the delay before the watchdog closes
     * a socket whose write has not finished.
     */
    private static final int WRITE_TIMEOUT_MS = 10000;

    private static volatile NetPrinterManager sInstance;

    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    /**
     * Needed because SO_TIMEOUT covers reads only. A write blocked on a printer that stopped
     * reading would otherwise hold the single worker and stall every later ticket.
     */
    private final ScheduledExecutorService mWatchdog = Executors.newSingleThreadScheduledExecutor();

    private NetPrinterManager() {
    }

    /**
     * The context is not kept. The instance is created lazily, with double-checked locking on the
     * volatile field.
     */
    public static NetPrinterManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (NetPrinterManager.class) {
                if (sInstance == null) {
                    sInstance = new NetPrinterManager();
                }
            }
        }
        return sInstance;
    }

    public void printByVectorWithShortConnect(String ip, Vector<Byte> datas, OnPrintCompletedListener listener) {
        // A null port resolves to 9100 in parsePort.
        printByVectorWithShortConnect(ip, null, datas, listener);
    }

    /**
     * Connects, writes all bytes and closes; port empty or not a number means 9100.
     */
    public void printByVectorWithShortConnect(String ip, String port, Vector<Byte> datas, OnPrintCompletedListener listener) {
        if (TextUtils.isEmpty(ip)) {
            onError(listener, "网络打印机IP为空");
            return;
        }
        // Copied before queuing, so later changes to the caller's Vector do not change this
        // ticket; a null Vector gives zero bytes.
        final byte[] bytes = BlueToothPrinterManager.toBytes(datas);
        // Resolved once, here, and reused in the error message so the message names the port that
        // was actually tried.
        final int portNum = parsePort(port);
        mExecutor.execute(() -> {
            // Try-with-resources closes the socket on both success and failure, including after
            // the watchdog has closed it.
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(ip.trim(), portNum), CONNECT_TIMEOUT_MS);
                socket.setSoTimeout(WRITE_TIMEOUT_MS);
                OutputStream out = socket.getOutputStream();
                // After 10 s the watchdog closes the socket from its own thread. The blocked write
                // then throws IOException, which ends in the catch below as an error.
                ScheduledFuture<?> watchdog = mWatchdog.schedule(() -> closeQuietly(socket),
                        WRITE_TIMEOUT_MS, TimeUnit.MILLISECONDS);
                try {
                    out.write(bytes);
                    out.flush();
                } finally {
                    // Cancelled without interrupting, so a write that finished in time does not
                    // have its socket closed under it.
                    watchdog.cancel(false);
                }
                if (listener != null) {
                    listener.onCompleted();
                }
            } catch (IOException | IllegalArgumentException e) {
                // Failures to connect, time-outs, watchdog closes and rejected addresses all end
                // here, reported with host and port.
                onError(listener, "网络打印机发送失败 " + ip + ":" + portNum + " " + e.getMessage());
            }
        });
    }

    /**
     * Whether the printer's port accepts a connection; blocks up to the connect timeout.
     */
    public boolean isReachable(String ip, String port) {
        // Runs on the calling thread rather than the worker, so it does not wait behind queued
        // sends.
        if (TextUtils.isEmpty(ip)) {
            return false;
        }
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(ip.trim(), parsePort(port)), CONNECT_TIMEOUT_MS);
            return true;
        } catch (IOException | IllegalArgumentException e) {
            Log.e(TAG, "isReachable " + ip + ": " + e.getMessage());
            return false;
        }
    }

    /**
     * Examples: " 9101 " gives 9101; "0" or "70000" gives 9100; "abc" is logged and gives 9100;
     * null or "" gives 9100.
     */
    private static int parsePort(String port) {
        if (!TextUtils.isEmpty(port)) {
            try {
                int p = Integer.parseInt(port.trim());
                if (p > 0 && p < 65536) {
                    return p;
                }
            } catch (NumberFormatException e) {
                Log.e(TAG, "bad port " + port);
            }
        }
        return DEFAULT_PORT;
    }

    /**
     * Called from the watchdog thread. A close failure is only logged, since the send is already
     * failing.
     */
    private static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException e) {
            Log.e(TAG, "close " + e.getMessage());
        }
    }

    private static void onError(OnPrintCompletedListener listener, String msg) {
        Log.e(TAG, msg);
        if (listener != null) {
            listener.onError(msg);
        }
    }
}
