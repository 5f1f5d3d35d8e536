/*
 * Opens system settings screens for JavaScript. Each method resolves the promise with true once
 * the screen starts, and rejects with a message when no activity exists or the start throws.
 */
package com.telbevik.lsez.rnmodule.mcrn;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class MCReactJavaSettingModule extends ReactContextBaseJavaModule {

    private ReactApplicationContext reactApplicationContext;

    public MCReactJavaSettingModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactApplicationContext = reactContext;
    }

    @ReactMethod
    public void openNetworkSettings(Promise promise) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            // reject gets only a message here, with no error code.
            promise.reject("当前页面不存在");
            return;
        }
        try {
            // ACTION_SETTINGS opens the top-level system settings screen.
            Intent networkIntent = new Intent(Settings.ACTION_SETTINGS);
            currentActivity.startActivity(networkIntent);
            promise.resolve(true);
        } catch (Exception e) {
            // Any exception, such as no activity handling the intent, rejects with its message.
            promise.reject(e.getMessage());
        }
    }

    @ReactMethod
    public void openBluetoothSettings(Promise promise) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            promise.reject("当前页面不存在");
            return;
        }
        try {
            Intent bluetoothIntent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
            currentActivity.startActivity(bluetoothIntent);
            promise.resolve(true);
        } catch (Exception e) {
            promise.reject(e.getMessage());
        }
    }

    @Override
    public String getName() {
        return "MCRNSetting";
    }
}
