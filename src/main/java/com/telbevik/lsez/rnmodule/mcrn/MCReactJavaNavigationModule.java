/*
 * Lets JavaScript move between React pages hosted in MJTReactActivity. navigate opens a new one
 * carrying appName, pageName and params extras, goBack and goBackTo finish the current one,
 * supportBack toggles its back handling and goBackRoot opens MainActivity. No method returns
 * anything to JS, and most failures are caught and reported through MobclickAgent.
 */
package com.telbevik.lsez.rnmodule.mcrn;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.telbevik.lsez.common.mainframe.MainActivity;
import com.telbevik.lsez.rnmodule.mjt.MJTReactActivity;
import com.umeng.analytics.MobclickAgent;

public class MCReactJavaNavigationModule extends ReactContextBaseJavaModule {

    private ReactApplicationContext reactApplicationContext;

    public MCReactJavaNavigationModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactApplicationContext = reactContext;
    }

    @ReactMethod
    public void navigate(String appName, String pageName, String params) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity != null) {
            try {
                Intent mEnterIntents = new Intent();
                mEnterIntents.setClass(currentActivity, MJTReactActivity.class);
                mEnterIntents.putExtra("appName", appName);
                mEnterIntents.putExtra("pageName", pageName);
                mEnterIntents.putExtra("params", params);
                // Started for a result, so the result code 99 that goBackTo sets reaches the
                // activity that launched this page; request code 1 marks the launch.
                currentActivity.startActivityForResult(mEnterIntents, 1);
            } catch (Exception e) {
                if (currentActivity != null) {
                    MobclickAgent.reportError(currentActivity, e);
                }
            }
        }
    }

    @ReactMethod
    public void goBack() {
        Activity currentActivity = getCurrentActivity();
        try {
            currentActivity.finish();
        } catch (Exception e) {
            if (currentActivity != null) {
                MobclickAgent.reportError(currentActivity, e);
            }
        }
    }

    @ReactMethod
    public void goBackTo(String pageName) {
        Activity currentActivity = getCurrentActivity();
        try {
            // A current activity that is not MJTReactActivity fails the cast and is only reported.
            // If it already shows pageName nothing happens. Otherwise, on page "detail",
            // goBackTo("home") finishes it with result 99 and pageName "home".
            if (!((MJTReactActivity) currentActivity).getPageName().equals(pageName)) {
                Intent data = new Intent();
                data.putExtra("pageName", pageName);
                currentActivity.setResult(99, data);
                currentActivity.finish();
            }
        } catch (Exception e) {
            if (currentActivity != null) {
                MobclickAgent.reportError(currentActivity, e);
            }
        }
    }

    @ReactMethod
    public void supportBack(boolean enable) {
        try {
            // Failures here, a failed cast included, are only printed, not reported.
            MJTReactActivity currentActivity = (MJTReactActivity) getCurrentActivity();
            currentActivity.supportEnabletBack(enable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void goBackRoot() {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(currentActivity, MainActivity.class);
        // MainActivity is started on top; the current activity is not finished here.
        currentActivity.startActivity(intent);
    }

    @Override
    public String getName() {
        return "MCRNNavigation";
    }
}
