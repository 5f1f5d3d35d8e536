// Stand-in for React Native's host (com.facebook.react): keeps an app's packages and makes, for each run, a
// ReactApplicationContext with the native modules and view managers of those packages. No JS bundle is loaded
// (there is no JS engine here), so the context is made at once on the calling thread.
package com.facebook.react;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

public class ReactInstanceManager {

    private final Context mApplicationContext;
    private final List<ReactPackage> mPackages;
    @Nullable
    private final String mJSBundleFile;
    @Nullable
    private final String mBundleAssetName;

    private boolean mHasStartedCreatingInitialContext;
    @Nullable
    private volatile ReactApplicationContext mCurrentReactContext;
    private List<ViewManager> mViewManagers = Collections.emptyList();
    @Nullable
    private Activity mCurrentActivity;
    @Nullable
    private DefaultHardwareBackBtnHandler mDefaultBackButtonImpl;

    ReactInstanceManager(Context applicationContext, List<ReactPackage> packages,
                         @Nullable String jsBundleFile, @Nullable String bundleAssetName) {
        mApplicationContext = applicationContext;
        mPackages = new ArrayList<>(packages);
        mJSBundleFile = jsBundleFile;
        mBundleAssetName = bundleAssetName;
    }

    public List<ReactPackage> getPackages() {
        return Collections.unmodifiableList(mPackages);
    }

    /**
     * Where the JS bundle would be read from: the bundle file, else "assets://" and the asset name.
     */
    @Nullable
    public String getJSBundleFile() {
        if (mJSBundleFile != null) {
            return mJSBundleFile;
        }
        return mBundleAssetName == null ? null : "assets://" + mBundleAssetName;
    }

    public boolean hasStartedCreatingInitialContext() {
        return mHasStartedCreatingInitialContext;
    }

    /**
     * Makes the first context; later runs go through recreateReactContextInBackground().
     */
    public synchronized void createReactContextInBackground() {
        if (mHasStartedCreatingInitialContext) {
            throw new IllegalStateException(
                    "createReactContextInBackground is for the first context; use recreateReactContextInBackground");
        }
        mHasStartedCreatingInitialContext = true;
        // The context is made before this returns; React Native builds it on a background thread,
        // so getCurrentReactContext() read right after this gives a context here but null there.
        createReactContext();
    }

    /**
     * Drops the current context and makes a new one with new modules.
     */
    public synchronized void recreateReactContextInBackground() {
        if (!mHasStartedCreatingInitialContext) {
            throw new IllegalStateException("recreateReactContextInBackground needs a context made before");
        }
        ReactApplicationContext old = mCurrentReactContext;
        if (old != null) {
            old.onHostDestroy();
        }
        createReactContext();
    }

    private void createReactContext() {
        ReactApplicationContext reactContext = new ReactApplicationContext(mApplicationContext);
        List<NativeModule> modules = new ArrayList<>();
        List<ViewManager> viewManagers = new ArrayList<>();
        for (ReactPackage reactPackage : mPackages) {
            modules.addAll(reactPackage.createNativeModules(reactContext));
            viewManagers.addAll(reactPackage.createViewManagers(reactContext));
        }
        reactContext.setNativeModules(modules);
        mViewManagers = Collections.unmodifiableList(viewManagers);
        if (mCurrentActivity != null) {
            reactContext.onHostResume(mCurrentActivity);
        }
        mCurrentReactContext = reactContext;
    }

    @Nullable
    public ReactApplicationContext getCurrentReactContext() {
        return mCurrentReactContext;
    }

    /**
     * The view managers of the current context's packages.
     */
    public List<ViewManager> getViewManagers() {
        return mViewManagers;
    }

    /**
     * The hosting activity is shown; it becomes the modules' current activity.
     */
    public synchronized void onHostResume(Activity activity, @Nullable DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        mCurrentActivity = activity;
        mDefaultBackButtonImpl = defaultBackButtonImpl;
        ReactApplicationContext reactContext = mCurrentReactContext;
        if (reactContext != null) {
            reactContext.onHostResume(activity);
        }
    }

    public synchronized void onHostPause(Activity activity) {
        ReactApplicationContext reactContext = mCurrentReactContext;
        if (reactContext != null && activity == mCurrentActivity) {
            reactContext.onHostPause();
        }
    }

    public synchronized void onHostDestroy(Activity activity) {
        if (activity != mCurrentActivity) {
            return;
        }
        mCurrentActivity = null;
        mDefaultBackButtonImpl = null;
        ReactApplicationContext reactContext = mCurrentReactContext;
        if (reactContext != null) {
            reactContext.onHostDestroy();
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, @Nullable Intent data) {
        ReactApplicationContext reactContext = mCurrentReactContext;
        if (reactContext != null) {
            reactContext.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Intent intent) {
        ReactApplicationContext reactContext = mCurrentReactContext;
        if (reactContext != null) {
            reactContext.onNewIntent(mCurrentActivity, intent);
        }
    }

    /**
     * No JS runs to take the back key, so the host's default back handling runs.
     */
    public void onBackPressed() {
        DefaultHardwareBackBtnHandler handler = mDefaultBackButtonImpl;
        if (handler != null) {
            handler.invokeDefaultOnBackPressed();
        }
    }

    public synchronized void destroy() {
        ReactApplicationContext reactContext = mCurrentReactContext;
        if (reactContext != null) {
            reactContext.onHostDestroy();
        }
        mCurrentReactContext = null;
        mViewManagers = Collections.emptyList();
        mCurrentActivity = null;
        mDefaultBackButtonImpl = null;
        mHasStartedCreatingInitialContext = false;
    }
}
