// Stand-in for React Native's bridge (com.facebook.react.bridge): the context modules share. No JS runtime runs
// here: JS module calls (getJSModule) go to recorders the host can read, native modules are plain Java objects,
// and the host sets the current activity through onHostResume/onHostDestroy.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.annotation.Nullable;

public class ReactContext extends ContextWrapper {

    private final CopyOnWriteArrayList<ActivityEventListener> mActivityEventListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<NativeModule> mNativeModules = new CopyOnWriteArrayList<>();
    private final Map<Class<?>, JavaScriptModule> mJSModules = new HashMap<>();
    @Nullable
    private volatile WeakReference<Activity> mCurrentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    /**
     * The JS side of a JavaScriptModule interface. With no JS runtime the calls are kept by the returned
     * recorder: {@link DeviceEventManagerModule.RecordingDeviceEventEmitter} and
     * {@link RCTEventEmitter.Recorder}. The same instance is returned for every call on this context.
     */
    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        synchronized (mJSModules) {
            JavaScriptModule module = mJSModules.get(jsInterface);
            if (module == null) {
                if (jsInterface == DeviceEventManagerModule.RCTDeviceEventEmitter.class) {
                    module = new DeviceEventManagerModule.RecordingDeviceEventEmitter();
                } else if (jsInterface == RCTEventEmitter.class) {
                    module = new RCTEventEmitter.Recorder();
                } else {
                    throw new IllegalArgumentException("No JS module " + jsInterface.getName());
                }
                mJSModules.put(jsInterface, module);
            }
            return jsInterface.cast(module);
        }
    }

    /**
     * The modules the packages made for this context (set by ReactInstanceManager or a host).
     */
    public void setNativeModules(List<? extends NativeModule> modules) {
        mNativeModules.clear();
        mNativeModules.addAll(modules);
    }

    public List<NativeModule> getNativeModules() {
        return Collections.unmodifiableList(mNativeModules);
    }

    /**
     * The first module of the given class, or null when no package made one.
     */
    @Nullable
    public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
        for (NativeModule module : mNativeModules) {
            if (nativeModuleInterface.isInstance(module)) {
                return nativeModuleInterface.cast(module);
            }
        }
        return null;
    }

    public void addActivityEventListener(ActivityEventListener listener) {
        mActivityEventListeners.addIfAbsent(listener);
    }

    public void removeActivityEventListener(ActivityEventListener listener) {
        mActivityEventListeners.remove(listener);
    }

    public boolean hasCurrentActivity() {
        return getCurrentActivity() != null;
    }

    @Nullable
    public Activity getCurrentActivity() {
        WeakReference<Activity> ref = mCurrentActivity;
        return ref == null ? null : ref.get();
    }

    /**
     * The host shows the given activity; it becomes the current activity.
     */
    public void onHostResume(@Nullable Activity activity) {
        mCurrentActivity = activity == null ? null : new WeakReference<>(activity);
    }

    /**
     * Does nothing here, as there are no lifecycle listeners; React Native tells its
     * LifecycleEventListeners the host paused.
     */
    public void onHostPause() {
    }

    /**
     * The host's activity is gone; there is no current activity until the next resume.
     */
    public void onHostDestroy() {
        mCurrentActivity = null;
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, @Nullable Intent data) {
        for (ActivityEventListener listener : mActivityEventListeners) {
            listener.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onNewIntent(@Nullable Activity activity, Intent intent) {
        if (activity != null) {
            onHostResume(activity);
        }
        for (ActivityEventListener listener : mActivityEventListeners) {
            listener.onNewIntent(intent);
        }
    }
}
