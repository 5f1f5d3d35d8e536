/*
 * Native module exposed to JS as "MJTUtils" that opens URLs in MJTWebviewActivity, with or without
 * a progress indicator, and reports which MainActivity tab is selected.
 */
package com.telbevik.lsez.rnmodule.mjt;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.telbevik.lsez.common.mainframe.MainActivity;
import com.telbevik.lsez.html.MJTWebviewActivity;

public class MJTReactJavaUtilsModule extends ReactContextBaseJavaModule {

    /**
     * Key used in the map returned by tabbarState.
     */
    private final String SELECTED = "selected";
    private ReactApplicationContext reactApplicationContext;

    public MJTReactJavaUtilsModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactApplicationContext = reactContext;
    }

    @Override
    public String getName() {
        return "MJTUtils";
    }

    @ReactMethod
    public void openWebview(String url) {

        Intent intent = new Intent();
        intent.putExtra(MJTWebviewActivity.URL, url);
        intent.setClass(reactApplicationContext, MJTWebviewActivity.class);
        // The webview is started from the current activity; when none exists, the call silently
        // does nothing.
        Activity currentActivity = getCurrentActivity();
        if (currentActivity != null) {
            currentActivity.startActivity(intent);
        }

    }

    @ReactMethod
    public void openWebviewWithoutProgress(String url) {

        Intent intent = new Intent();
        intent.putExtra(MJTWebviewActivity.URL, url);
        intent.setClass(reactApplicationContext, MJTWebviewActivity.class);
        // Only this variant sets "isShowProgress", to false; openWebview leaves it unset, so
        // MJTWebviewActivity's default applies there.
        intent.putExtra("isShowProgress", false);
        Activity currentActivity = getCurrentActivity();
        if (currentActivity != null) {
            currentActivity.startActivity(intent);
        }

    }

    @ReactMethod
    public void tabbarState(Promise promise) {
        WritableMap map = Arguments.createMap();
        // Maps the tab index to "home", "order" or "mine"; any other index resolves an empty map.
        switch (MainActivity.getCurrentIndex()) {
            case MainActivity.TAB_HOME:
                map.putString(SELECTED, "home");
                break;
            case MainActivity.TAB_ORDER:
                map.putString(SELECTED, "order");
                break;
            case MainActivity.TAB_MINE:
                map.putString(SELECTED, "mine");
                break;
        }

        promise.resolve(map);
    }
}
