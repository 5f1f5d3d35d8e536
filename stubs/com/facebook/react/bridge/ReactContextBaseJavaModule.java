// Stand-in for React Native's bridge (com.facebook.react.bridge): a module that keeps the context it was made with.
package com.facebook.react.bridge;

import android.app.Activity;

import javax.annotation.Nullable;

public abstract class ReactContextBaseJavaModule extends BaseJavaModule {

    private final ReactApplicationContext mReactApplicationContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        mReactApplicationContext = reactContext;
    }

    protected final ReactApplicationContext getReactApplicationContext() {
        return mReactApplicationContext;
    }

    /**
     * The activity the host last resumed on the context, or null when none is shown.
     */
    @Nullable
    protected final Activity getCurrentActivity() {
        return mReactApplicationContext.getCurrentActivity();
    }
}
