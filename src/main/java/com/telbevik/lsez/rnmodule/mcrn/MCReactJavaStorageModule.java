/*
 * Registers the MCRNStorage module with setItem and getItem methods that take strings only.
 * Neither has a Promise or callback parameter, so no value can reach the JS caller.
 */
package com.telbevik.lsez.rnmodule.mcrn;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class MCReactJavaStorageModule extends ReactContextBaseJavaModule {

    private ReactApplicationContext reactApplicationContext;

    public MCReactJavaStorageModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactApplicationContext = reactContext;
    }

    @ReactMethod
    public void setItem(String key, String value) {}

    @ReactMethod
    public void getItem(String key){}

    @Override
    public String getName() {
        return "MCRNStorage";
    }
}
