package com.pritefen;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * App-wide modules of the main React Native host: "ProxyModule" (proxy switch and reload) and
 * "CTRNViewController" (saving and sharing images, WeChat, phone calls).
 */
public class ApplicationReactPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // A fresh list and fresh modules on each call, since the host asks again whenever it
        // builds a new React context, as after a reload.
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new ProxyModule(reactContext));
        modules.add(new RNShareModule(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
