/*
 * Gives React Native a single native module, a GoBackModule built on the context passed in, and no
 * view managers; the package holds no state.
 */
package com.pritefen;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Registers "GoBackModule" (closes the current page) with the main React Native host.
 */
public class GobackPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Each call builds a new list and a new module for the given context.
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new GoBackModule(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
