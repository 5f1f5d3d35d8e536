/*
 * Registers this app's native modules and one view manager with React Native. createNativeModules
 * builds thirteen modules, all on the same ReactApplicationContext: nine MC modules from the mcrn
 * package and four MJT modules from this package. createViewManagers exposes
 * TemplateMenuViewManager as the only native view.
 */
package com.telbevik.lsez.rnmodule.mjt;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.telbevik.lsez.rnmodule.mcrn.MCReactJavaBluetoothModule;
import com.telbevik.lsez.rnmodule.mcrn.MCReactJavaDimensionsModule;
import com.telbevik.lsez.rnmodule.mcrn.MCReactJavaMediaModule;
import com.telbevik.lsez.rnmodule.mcrn.MCReactJavaNavigationModule;
import com.telbevik.lsez.rnmodule.mcrn.MCReactJavaPrinterModule;
import com.telbevik.lsez.rnmodule.mcrn.MCReactJavaSettingModule;
import com.telbevik.lsez.rnmodule.mcrn.MCReactJavaSpeechRecognizeModule;
import com.telbevik.lsez.rnmodule.mcrn.MCReactJavaStorageModule;
import com.telbevik.lsez.rnmodule.mcrn.MCReactJavaWifiToolModule;
import com.telbevik.lsez.rnmodule.mcrn.ReactView.ReactTemplateMenuView.TemplateMenuViewManager;

import java.util.ArrayList;
import java.util.List;

public class MJTReactPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();

        modules.add(new MCReactJavaNavigationModule(reactContext));
        modules.add(new MCReactJavaMediaModule(reactContext));
        modules.add(new MCReactJavaStorageModule(reactContext));
        modules.add(new MCReactJavaBluetoothModule(reactContext));
        modules.add(new MCReactJavaSettingModule(reactContext));
        modules.add(new MCReactJavaPrinterModule(reactContext));
        modules.add(new MJTReactJavaAccountModule(reactContext));
        // Constructing the order module registers its broadcast receiver, so each call to
        // createNativeModules adds one more registration.
        modules.add(new MJTReactJavaOrderModule(reactContext));
        modules.add(new MJTReactJavaUtilsModule(reactContext));

        modules.add(new MCReactJavaDimensionsModule(reactContext));
        modules.add(new MCReactJavaSpeechRecognizeModule(reactContext));
        modules.add(new MJTReactJavaTemplateMenuModule(reactContext));

        modules.add(new MCReactJavaWifiToolModule(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        List<ViewManager> viewManagers = new ArrayList<>();
        // TemplateMenuViewManager is the only native view this package exposes.
        viewManagers.add(new TemplateMenuViewManager());
        return viewManagers;
    }
}
