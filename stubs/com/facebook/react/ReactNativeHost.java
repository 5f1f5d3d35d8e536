// Stand-in for React Native's host (com.facebook.react): says which packages and bundle an app's RN pages use and
// keeps the one ReactInstanceManager made from them.
package com.facebook.react;

import android.app.Application;

import java.util.List;

import javax.annotation.Nullable;

public abstract class ReactNativeHost {

    private final Application mApplication;
    @Nullable
    private ReactInstanceManager mReactInstanceManager;

    protected ReactNativeHost(Application application) {
        mApplication = application;
    }

    /**
     * Made on first use from getPackages() and the bundle settings.
     */
    public synchronized ReactInstanceManager getReactInstanceManager() {
        if (mReactInstanceManager == null) {
            mReactInstanceManager = createReactInstanceManager();
        }
        return mReactInstanceManager;
    }

    /**
     * Drops the instance manager; the next getReactInstanceManager() makes a new one.
     */
    public synchronized void clear() {
        if (mReactInstanceManager != null) {
            mReactInstanceManager.destroy();
            mReactInstanceManager = null;
        }
    }

    protected ReactInstanceManager createReactInstanceManager() {
        return new ReactInstanceManager(mApplication, getPackages(), getJSBundleFile(), getBundleAssetName());
    }

    protected String getJSMainModuleName() {
        return "index.android";
    }

    /**
     * A bundle file on disk; null means the bundle asset is used.
     */
    @Nullable
    protected String getJSBundleFile() {
        return null;
    }

    @Nullable
    protected String getBundleAssetName() {
        return "index.android.bundle";
    }

    /**
     * Nothing here reads this; React Native uses it to turn on developer support.
     */
    public abstract boolean getUseDeveloperSupport();

    protected abstract List<ReactPackage> getPackages();
}
