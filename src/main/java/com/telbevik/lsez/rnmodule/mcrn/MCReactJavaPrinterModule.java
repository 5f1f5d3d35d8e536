/*
 * Serves printer tasks to JavaScript. printTesting sends a test print through AddPrintUtils,
 * refresh broadcasts a reload request inside the app, and ping checks whether a host answers one
 * ping. printTesting and ping settle a promise; refresh returns nothing.
 */
package com.telbevik.lsez.rnmodule.mcrn;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.telbevik.lsez.bluetooth.AddPrintUtils;
import com.telbevik.lsez.rnmodule.utils.ResponseUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class MCReactJavaPrinterModule extends ReactContextBaseJavaModule {

    private ReactApplicationContext reactApplicationContext;
    private final String TAG = "MCRNPrinter";

    public MCReactJavaPrinterModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactApplicationContext = reactContext;

        Log.d(TAG, "BluetoothStateModule created");
    }

    @ReactMethod
    public void printTesting(String printer, Promise promise) {
        // A null or empty printer goes to ResponseUtils.error() with no print attempt.
        if (TextUtils.isEmpty(printer)) {
            new ResponseUtils(promise).error();
        } else {
            // The mode argument is 1 when the printer string contains a dot, such as "p.1", and 0
            // otherwise; paper width is fixed at "58mm".
            if (printer.contains(".")) {
                new AddPrintUtils(promise).printTest(reactApplicationContext, 1, "58mm", printer);
            } else {
                new AddPrintUtils(promise).printTest(reactApplicationContext, 0, "58mm", printer);
            }
        }
    }

    @ReactMethod
    public void refresh() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(reactApplicationContext);
        Intent intent = new Intent();
        // LocalBroadcastManager delivers this only to receivers registered for the action in this
        // app process.
        intent.setAction("MJTReloadAllPrint");
        localBroadcastManager.sendBroadcast(intent);
    }

    @ReactMethod
    public void ping(String host, Promise promise) {
        boolean connect = false;
        // A host starting with "-" would be read by ping as an option, so it resolves false
        // without running anything.
        if (TextUtils.isEmpty(host) || host.startsWith("-")) {
            promise.resolve(connect);
            return;
        }
        Runtime runtime = Runtime.getRuntime();
        try {
            // The array form runs ping without a shell; -c 1 sends one packet and -w 3 caps the
            // run at 3 seconds.
            Process pingProcess = runtime.exec(new String[]{"ping", "-c", "1", "-w", "3", host});
            BufferedReader pingOutput = new BufferedReader(new InputStreamReader(pingProcess.getInputStream()));
            String line;
            StringBuffer pingOutputBuffer = new StringBuffer();
            // Reading to end of stream blocks until ping exits. Lines are joined without
            // separators, which the substring check below tolerates.
            while ((line=pingOutput.readLine()) != null) {
                pingOutputBuffer.append(line);
            }
            String resultInfo = pingOutputBuffer.toString();
            // Reachable means the output lacks "100%", taken as no report of 100% packet loss;
            // empty output counts as unreachable.
            if (!resultInfo.isEmpty() && resultInfo.indexOf("100%") == -1) {
                connect = true;
            }
        } catch (IOException e) {
            // An IOException leaves connect false, so the promise still resolves false rather than
            // rejecting.
            e.printStackTrace();
        }
        promise.resolve(connect);
    }

    @Override
    public String getName() {
        return "MCRNPrinter";
    }
}
