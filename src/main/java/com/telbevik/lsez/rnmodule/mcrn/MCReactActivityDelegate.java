package com.telbevik.lsez.rnmodule.mcrn;

import android.app.Activity;

import com.facebook.react.ReactNativeHost;
import com.pritefen.preloadreact.PreloadReactDelegate;
import com.telbevik.lsez.rnmodule.mjt.MJTReactApplication;

import javax.annotation.Nullable;

/**
 * Runs an MJT React Native page inside {@link MCReactActivity}: the same delegate as the pritefen
 * pages', on the application's MJT ReactNativeHost ("index.mjt.android.bundle" with
 * MJTReactPackage), whose React context is made once and shared by all MJT pages.
 */
public class MCReactActivityDelegate extends PreloadReactDelegate {
    /**
     * Kept because the host is looked up through the activity's application.
     */
    private final Activity mActivity;

    public MCReactActivityDelegate(Activity activity, @Nullable String mainComponentName) {
        super(activity, mainComponentName);
        mActivity = activity;
    }

    @Override
    protected ReactNativeHost getReactNativeHost() {
        // Throws ClassCastException unless the Application implements MJTReactApplication.
        // Returning the application's host is what lets all MJT pages share one React context.
        return ((MJTReactApplication) mActivity.getApplication()).getMJTReactNativeHost();
    }
}
