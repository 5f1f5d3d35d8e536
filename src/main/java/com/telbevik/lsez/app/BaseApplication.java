/*
 * Stores the application as a static singleton, sets logging and JPush debug mode from APP_DEBUG,
 * initializes UI helpers, JPush and Stetho, and keeps two activity counters through lifecycle
 * callbacks. Created and destroyed events count how many activities exist, while started and
 * stopped events count how many are visible; these back isAppAlive and isAppForeground.
 */
package com.telbevik.lsez.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.facebook.stetho.Stetho;
import com.telbevik.lsez.BuildConfig;
import com.telbevik.lsez.common.utils.LogUtils;
import com.telbevik.lsez.common.utils.UIUtils;

public class BaseApplication extends MultiDexApplication {
    private static final String TAG = "BaseApplication";
    private static BaseApplication mApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        boolean debug = BuildConfig.APP_DEBUG;
        // getInstance returns null until this assignment runs.
        mApplication = this;
        LogUtils.setDebuggable(debug);
        UIUtils.init();
        JPushInterface.setDebugMode(debug);
        JPushInterface.init(this);
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                aliveActivityCount++;
            }

            // Started and stopped pairs keep the foreground count; example: A started, then B
            // started gives 2, and A stopped leaves 1, so the app still counts as foreground.
            @Override
            public void onActivityStarted(Activity activity) {
                foregroundActivityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                foregroundActivityCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                aliveActivityCount--;
            }
        });
        Stetho.initializeWithDefaults(this);
    }

    public static BaseApplication getInstance() {
        return mApplication;
    }

    /**
     * Both counters start at 0 and change only in the callbacks registered in onCreate.
     */
    private int foregroundActivityCount;
    private int aliveActivityCount;
    private static PowerManager.WakeLock wl;

    public boolean isAppForeground() {
        return foregroundActivityCount > 0;
    }

    public boolean isAppAlive() {
        return aliveActivityCount > 0;
    }

}
