/*
 * Gives React Native bridge modules one shared way to get the current Activity. Callers receive
 * null instead of an Activity that is finishing or destroyed, so each module can check for null
 * and skip its work.
 */
package com.pritefen;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class BaseReactModule extends ReactContextBaseJavaModule {

    public BaseReactModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nullable
    public Activity getActivity() {
        // The null check must come before the isFinishing and isDestroyed calls, because those
        // calls would fail on a null Activity.
        if (getCurrentActivity() == null) {
            return null;
        } else if (getCurrentActivity().isFinishing() || getCurrentActivity().isDestroyed()) {
            return null;
        }
        return getCurrentActivity();
    }

    @Override
    public String getName() {
        return null;
    }

}
