/*
 * Opens a React Native screen through a preloading delegate and records a trace analytics event
 * when the activity is created. Callers launch it through startActivity, which stores the
 * group-income flag in a static field instead of the intent. When the delegate later asks for
 * launch options, getReactOptions reads that flag. It combines the flag with the app build, device
 * id, stored token and employee phone into the bundle passed to React.
 */
package com.telbevik.lsez.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pritefen.BaseActivity;
import com.pritefen.preloadreact.PreloadReactDelegate;
import com.pritefen.util.CommonUtils;
import com.pritefen.util.IpUtil;
import com.telbevik.lsez.app.LsezApplication;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.controller.AnalysisTool;
import com.telbevik.lsez.common.utils.SharedPreferencesUtil;

public class MjyxEntranceActivity extends BaseActivity {

    private static AnalysisTool analysisTool;
    /**
     * Static, so it keeps the last value passed to startActivity across instances. It is false
     * until startActivity is first called.
     */
    private static boolean isGroupIncome;

    /**
     * The flag travels through static state rather than an intent extra. A launch that bypasses
     * this method sees whatever value was set before.
     */
    public static void startActivity(Context context, boolean isGroupIncome) {
        MjyxEntranceActivity.isGroupIncome = isGroupIncome;
        Intent intent = new Intent(context, MjyxEntranceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected PreloadReactDelegate createReactActivityDelegate() {
        // Launch options are built lazily when the delegate requests them, so they reflect
        // isGroupIncome and the stored token at that moment.
        return new PreloadReactDelegate(this, getMainComponentName()) {
            @Override
            protected Bundle getLaunchOptions() {
                return getReactOptions(MjyxEntranceActivity.this);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        analysisTool = AnalysisTool.getInstance(this);
        // When getInstance returns null, the trace upload is skipped.
        if (analysisTool != null) {
            analysisTool.upload(AnalysisTool.ANALYSIS_TYPE_TRACE, "http://online.analytics.example/mjt/cttz_pageId=436", "", "", "", "");
        }
    }

    private Bundle getReactOptions(Context context) {
        IpUtil.openProxy(false);
        Bundle bundle = new Bundle();
        bundle.putInt("appBuild", CommonUtils.getAppVersionCode(context.getApplicationContext()));
        bundle.putString("appVersion", "1.4.5");
        bundle.putString("device_identify", CommonUtils.getUniqueId(context.getApplicationContext()));
        // "product" does not contain "dev", and it equals "product" ignoring case, so this always
        // puts "release".
        bundle.putString("build_env", "product".contains("dev") ? "test" : "product".equalsIgnoreCase("product") ? "release" : "product");
        bundle.putString("OSVersion", CommonUtils.getDeviceModel());
        bundle.putString("ticket", SharedPreferencesUtil.getToken(LsezApplication.getInstance()));
        bundle.putString("app_source", "meijiatong");
        // The result is discarded, and the call is skipped when the employee info is null.
        if (UserModelManager.getInstance().getEmployeeInfo() != null) {
            UserModelManager.getInstance().getEmployeeInfo().getRole_id();
        }
        // When the flag is false, the role_type key is left out of the bundle entirely rather than
        // set to another value.
        if (isGroupIncome) {
            bundle.putString("role_type", "1");
        }
        // The phone key is present only when employee info is loaded.
        if (UserModelManager.getInstance().getEmployeeInfo() != null) {
            bundle.putString("phone", UserModelManager.getInstance().getEmployeeInfo().getPhone());
        }
        return bundle;
    }

    @Override
    protected String getMainComponentName() {
        return "pritefen";
    }
}
