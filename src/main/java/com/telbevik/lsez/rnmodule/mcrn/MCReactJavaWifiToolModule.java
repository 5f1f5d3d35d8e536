/*
 * Gives JavaScript the device's local IP address under the module name WIFITool, taken from
 * WifiUtils.getLocalIpAddress with the current activity.
 */
package com.telbevik.lsez.rnmodule.mcrn;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.telbevik.lsez.common.utils.WifiUtils;

public class MCReactJavaWifiToolModule extends ReactContextBaseJavaModule {
    public MCReactJavaWifiToolModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void getCurrentWifiIP(Promise promise) {
        // This method has no reject path; the promise resolves with whatever WifiUtils returns.
        String ip = WifiUtils.getLocalIpAddress(getCurrentActivity());
        promise.resolve(ip);
    }

    @Override
    public String getName() {
        return "WIFITool";
    }
}
