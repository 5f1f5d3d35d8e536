// Stand-in for React Native's UI manager (com.facebook.react.uimanager): the context native views are made with;
// themed by the activity it wraps, sharing activity, modules and JS modules with the application's ReactContext.
package com.facebook.react.uimanager;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

import javax.annotation.Nullable;

/**
 * Forwards JS and native module lookups, activity event listener registration and the current
 * activity to the wrapped ReactApplicationContext, so views made with it reach that context's
 * recorders and listeners.
 */
public class ThemedReactContext extends ReactContext {

    private final ReactApplicationContext mReactApplicationContext;

    public ThemedReactContext(ReactApplicationContext reactApplicationContext, Context base) {
        super(base);
        mReactApplicationContext = reactApplicationContext;
    }

    @Override
    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        return mReactApplicationContext.getJSModule(jsInterface);
    }

    @Nullable
    @Override
    public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
        return mReactApplicationContext.getNativeModule(nativeModuleInterface);
    }

    @Override
    public void addActivityEventListener(ActivityEventListener listener) {
        mReactApplicationContext.addActivityEventListener(listener);
    }

    @Override
    public void removeActivityEventListener(ActivityEventListener listener) {
        mReactApplicationContext.removeActivityEventListener(listener);
    }

    @Nullable
    @Override
    public Activity getCurrentActivity() {
        return mReactApplicationContext.getCurrentActivity();
    }
}
