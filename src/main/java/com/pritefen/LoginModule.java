/*
 * Lets JavaScript open LoginActivity with a URL. The URL comes in a ReadableMap and is passed on
 * to LoginActivity as an Intent extra.
 */
package com.pritefen;

import android.app.Activity;
import android.content.Intent;

import com.pritefen.ui.activity.LoginActivity;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeMap;

import java.util.HashMap;

public class LoginModule extends BaseReactModule {

    private static final String MODEL_NAME = "LoginModule";

    /**
     * Kept as a fallback Context for starting the Activity when no live Activity is available.
     */
    private ReactApplicationContext context;

    public LoginModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.context = reactContext;
    }

    @Override
    public String getName() {
        return MODEL_NAME;
    }

    @ReactMethod
    public void loginOnAndroid(ReadableMap map) {
        if (getActivity() == null) {
            return;
        }
        // The cast assumes the bridge passes a ReadableNativeMap. A map without a "url" key leaves
        // the extra null.
        ReadableNativeMap readableNativeMap = (ReadableNativeMap) map;
        HashMap<String, Object> data = readableNativeMap.toHashMap();
        String url = (String) data.get("url");
        Activity activity = getActivity();

        Intent mIntent = new Intent();
        mIntent.putExtra(LoginActivity.EXTRA_LOGIN_URL, url);
        // getActivity is called again here, so the Activity may have finished since the first
        // check.
        if (activity != null) {
            mIntent.setClass(activity, LoginActivity.class);
            activity.startActivity(mIntent);
        } else {
            // Android requires FLAG_ACTIVITY_NEW_TASK when an Activity is started from a Context
            // that is not an Activity.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        }
    }
}
