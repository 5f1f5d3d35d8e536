/*
 * Lets JavaScript report a failed login. onLoginFail finishes the current activity if there is
 * one. Only for type 1 does it treat the session as expired: it logs an analytics event, posts
 * LogonExpires on the default EventBus, clears the stored login info and opens the login screen.
 * JS finds the module by the name MjtLoginModule.
 */
package com.telbevik.lsez.rnmodule;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.telbevik.lsez.app.LsezApplication;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.event.LogonExpires;
import com.telbevik.lsez.common.utils.LogUtils;
import com.telbevik.lsez.login.activity.LoginActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginModule extends ReactContextBaseJavaModule {

    private static final String MODEL_NAME = "MjtLoginModule";
    private ReactApplicationContext context;

    public LoginModule(ReactApplicationContext reactContext) {
        super(reactContext);
        context = reactContext;
    }

    @ReactMethod
    public void onLoginFail(int type) {
        LogUtils.i("onLoginFail");
        // getCurrentActivity can return null when no activity is in front, hence the check.
        Activity ac = context.getCurrentActivity();
        if (ac != null) {
            ac.finish();
        }
        if (type == 1) {
            Map<String, String> config = new HashMap<>();
            MobclickAgent.onEvent(context, "MJUX_LOGOUT", config);
            EventBus.getDefault().post(new LogonExpires());
            UserModelManager.getInstance().clearLoginInfo();
            LogUtils.d("logonExpires", "post--logonExpires");
            // The application instance is the context here because the current activity has just
            // been finished.
            LoginActivity.launchActivity(LsezApplication.getInstance());
        }
    }

    @Override
    public String getName() {
        return MODEL_NAME;
    }
}
