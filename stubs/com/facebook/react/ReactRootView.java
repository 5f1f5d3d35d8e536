// Stand-in for React Native's host (com.facebook.react): the view an RN page is drawn in. There is no JS to
// render the page, so it stays an empty FrameLayout; starting it makes the instance manager's context (and so
// the modules) as the real view does.
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import javax.annotation.Nullable;

public class ReactRootView extends FrameLayout {

    @Nullable
    private ReactInstanceManager mReactInstanceManager;
    @Nullable
    private String mJSModuleName;
    @Nullable
    private Bundle mAppProperties;

    public ReactRootView(Context context) {
        super(context);
    }

    public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName,
                                      @Nullable Bundle initialProperties) {
        if (mReactInstanceManager != null) {
            throw new IllegalStateException("This root view is already attached to an instance manager");
        }
        mReactInstanceManager = reactInstanceManager;
        mJSModuleName = moduleName;
        mAppProperties = initialProperties;
        if (!reactInstanceManager.hasStartedCreatingInitialContext()) {
            reactInstanceManager.createReactContextInBackground();
        }
    }

    /**
     * This only forgets the manager; React Native also unmounts the JS app and detaches the view
     * from the instance.
     */
    public void unmountReactApplication() {
        mReactInstanceManager = null;
    }

    @Nullable
    public ReactInstanceManager getReactInstanceManager() {
        return mReactInstanceManager;
    }

    /**
     * The JS component the page started with.
     */
    @Nullable
    public String getJSModuleName() {
        return mJSModuleName;
    }

    /**
     * The launch options handed to the JS component.
     */
    @Nullable
    public Bundle getAppProperties() {
        return mAppProperties;
    }
}
