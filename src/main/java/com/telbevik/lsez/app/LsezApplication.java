/*
 * Extends the base application with app-wide SDK setup and two React Native hosts. onCreate runs
 * the base setup first, then initializes UMeng, Fragmentation, SoLoader, the WeChat API, Sensors
 * Data, RxJava error handling, Sentry, crash reporting and the Bluetooth printer manager, and
 * finally copies a print script from assets to disk. The main host registers the app's login,
 * scan, dialog and analytics packages, while the second host may load a hotfix bundle from
 * external storage and is rebuilt by reloadMJTReactNativeHost. attachBaseContext stops the
 * finalizer watchdog by reflection before onCreate, and the memory callbacks clear Glide's memory
 * cache.
 */
package com.telbevik.lsez.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.bumptech.glide.Glide;
import com.pritefen.ApplicationReactPackage;
import com.pritefen.Constants;
import com.pritefen.GobackPackage;
import com.pritefen.LoginReactPackage;
import com.pritefen.RNDialog.RNDialogPackage;
import com.pritefen.ScanQrCodePackage;
import com.pritefen.util.SpConfig;
import com.dylanvann.fastimage.FastImageViewPackage;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;
import com.telbevik.baselibrary.utils.SharedPreferencesUtil;
import com.telbevik.lsez.BuildConfig;
import com.telbevik.lsez.common.controller.SentryController;
import com.telbevik.lsez.common.utils.CrashHandler;
import com.telbevik.lsez.common.utils.LogUtils;
import com.telbevik.lsez.rnmodule.LoginPackage;
import com.telbevik.lsez.rnmodule.mjt.MJTReactApplication;
import com.telbevik.lsez.rnmodule.mjt.MJTReactPackage;
import com.telbevik.mcrn_printer.manager.BlueToothPrinterManager;
import com.sensorsdata.analytics.RNSensorsAnalyticsPackage;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;

import fr.greweb.reactnativeviewshot.RNViewShotPackage;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import io.sentry.RNSentryPackage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.yokeyword.fragmentation.Fragmentation;
import me.yokeyword.fragmentation.helper.ExceptionHandler;

import org.json.JSONObject;

public class LsezApplication extends BaseApplication implements ReactApplication,MJTReactApplication {
    private static final String TAG = "LsezApplication";
    private boolean isDebugMode;

    static final String SA_SERVER_URL_DEBUG ="https://data.vendor.example/sa?project=default";
    static final String SA_SERVER_URL_RELEASE="https://data.vendor.example/sa?project=production";

    @Override
    public void onCreate() {
        // Runs BaseApplication setup first, so the singleton, logging flag and activity counters
        // exist before the SDKs below start.
        super.onCreate();
        UMConfigure.init(this,UMConfigure.DEVICE_TYPE_PHONE,"");
        initFragmentManager();
        // Loads the native libraries React Native needs; this must happen before either
        // ReactNativeHost builds an instance manager.
        SoLoader.init(this, false);
        Constants.api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID");
        initSensorsDataSDK(this);

        // Logs the errors RxJava cannot deliver to a subscriber, instead of the default handling
        // that passes them to the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler((Consumer<Throwable>) LogUtils::e);
        SpConfig.init(this);
        SentryController.init(this);
        CrashHandler.getInstance().init(this);
        CrashReport.initCrashReport(getApplicationContext(), "BUGLY_APP_ID", false);
        BlueToothPrinterManager.init(this);
        // Runs on every launch and overwrites the file, so the copy matches the asset in the
        // installed APK.
        installPrintScript();
    }

    /**
     * Copies the print template script shipped in assets to the file PrintTools reads.
     */
    private void installPrintScript() {
        File file = new File(com.telbevik.lsez.common.config.Constants.JS_FILE_PATH);
        // Creates missing parent folders. Its result is ignored; if the folders still do not
        // exist, the FileOutputStream constructor throws, and that is caught and logged below.
        file.getAbsoluteFile().getParentFile().mkdirs();
        // Both streams close automatically; a missing asset or an unwritable path is logged and
        // startup continues.
        try (InputStream in = getAssets().open("print_template.js");
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1, writing only the n bytes actually read.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            LogUtils.e(e);
        }
    }

    /**
     * Configures Fragmentation once with the bubble stack view, debug following DEBUG, and an
     * empty handler, so exceptions passed to it are dropped.
     */
    private void initFragmentManager() {
        Fragmentation.builder()
                .stackViewMode(Fragmentation.BUBBLE)
                .debug(BuildConfig.DEBUG)
                .handleException(new ExceptionHandler() {
                    @Override
                    public void onException(Exception e) {

                    }
                })
                .install();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        // Clears Glide's memory cache at every trim level, not only when memory is critical.
        super.onTrimMemory(level);
        Glide.get(this).clearMemory();
    }

    /**
     * Main host returned by getReactNativeHost; developer support follows DEBUG, and the bundle
     * file is whatever ReactNativeHost's default gives.
     */
    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            return BuildConfig.DEBUG;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            // Eleven packages are registered; any native module the main bundle uses has to come
            // from one of them.
            return Arrays.asList(
                    new MainReactPackage(),
                    new LoginReactPackage(),
                    new ApplicationReactPackage(),
                    new ScanQrCodePackage(),
                    new GobackPackage(),
                    new RNDialogPackage(),
                    new LoginPackage(),
                    new RNSensorsAnalyticsPackage(),
                    new RNViewShotPackage(),
                    new RNSentryPackage(),
                    new FastImageViewPackage()
            );
        }

        @Override
        protected String getJSMainModuleName() {
            return "index";
        }

        @Override
        protected String getJSBundleFile() {
            return super.getJSBundleFile();
        }
    };


    /**
     * Second host, returned by getMJTReactNativeHost, with developer support always off and a
     * four-package set.
     */
    private final ReactNativeHost mjtReactNativeHost =
            new ReactNativeHost(this) {
                @Override
                public boolean getUseDeveloperSupport() {
                    return false;
                }

                @Override
                protected List<ReactPackage> getPackages() {
                    return Arrays.<ReactPackage>asList(
                            new MainReactPackage(),
                            new MJTReactPackage(),
                            new RNSentryPackage(),
                            new FastImageViewPackage()
                    );
                }

                @Override
                protected String getJSMainModuleName() {
                    return "index";
                }

                @Override
                protected String getJSBundleFile() {
                    // Uses a hotfix bundle only when stored update info exists, its hotfix build
                    // id is above 1 and its build id equals VERSION_CODE; example: hotfix id 2
                    // with build id 31 qualifies, while build id 30 does not.
                    if (SharedPreferencesUtil.getAppUpdateInfo(getApplicationContext()) != null && SharedPreferencesUtil.getAppUpdateInfo(getApplicationContext()).getHotfix_build_id() > 1
                    && SharedPreferencesUtil.getAppUpdateInfo(getApplicationContext()).getBuild_id() == BuildConfig.VERSION_CODE){
                        File filesDir = getExternalFilesDir("Hotfix");
                        if (filesDir != null && new File(filesDir.getAbsolutePath()+"/index.mjt.android.bundle").exists()) {
                            return filesDir.getAbsolutePath()+"/index.mjt.android.bundle";
                        }
                        // The qualifying hotfix file is missing, so the stored info is cleared;
                        // later calls then skip this branch and load the asset bundle.
                        SharedPreferencesUtil.clearUpdateInfo(getApplicationContext());
                        LogUtils.e("getExternalFilesDir == null");
                    }
                    // Null makes ReactNativeHost load the asset named by getBundleAssetName
                    // instead.
                    return null;
                }
                @Override
                protected String getBundleAssetName() {
                    return "index.mjt.android.bundle";
                }
            };


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs here, before onCreate, so it happens ahead of any SDK startup.
        fixOppoCrash();
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    @Override
    public ReactNativeHost getMJTReactNativeHost() {
        return mjtReactNativeHost;
    }

    /**
     * Looks up the finalizer watchdog daemon by reflection, takes the stop method from its
     * superclass and the INSTANCE field, and invokes stop, so a slow finalize no longer triggers
     * the watchdog's timeout. Any Throwable, such as a class or member missing on a given Android
     * build, is printed and ignored.
     */
    private void fixOppoCrash() {
        try {
            Class<?> daemonsClazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Method stopMethod = daemonsClazz.getSuperclass().getDeclaredMethod("stop");
            stopMethod.setAccessible(true);
            Field finalizerWatchdogDaemonField = daemonsClazz.getDeclaredField("INSTANCE");
            finalizerWatchdogDaemonField.setAccessible(true);
            Object daemonInstance = finalizerWatchdogDaemonField.get(null);
            stopMethod.invoke(daemonInstance);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * clear() drops the current instance manager, so getReactInstanceManager builds a new one,
     * which reads getJSBundleFile again and can pick up a newly stored hotfix bundle.
     */
    public void reloadMJTReactNativeHost(){
        getMJTReactNativeHost().clear();
        ReactInstanceManager mReactInstanceManager = getMJTReactNativeHost().getReactInstanceManager();
        // Recreates the context if creation has already started; otherwise it starts the first
        // build.
        if (mReactInstanceManager.hasStartedCreatingInitialContext()) {
            mReactInstanceManager.recreateReactContextInBackground();
        } else {
            mReactInstanceManager.createReactContextInBackground();
        }
    }

    //init神策数据统计
    private void initSensorsDataSDK(Context context) {
        // Any exception here is printed, startup continues, and the remaining setup steps are
        // skipped.
        try {
            SensorsDataAPI.sharedInstance().trackAppCrash();

            // The release server URL is used for every build type.
            String SA_SERVER_URL = SA_SERVER_URL_RELEASE;
            SensorsDataAPI.DebugMode DEBUG_MODE = BuildConfig.DEBUG ? SensorsDataAPI.DebugMode.DEBUG_OFF : SensorsDataAPI.DebugMode.DEBUG_OFF;
            SensorsDataAPI.sharedInstance(this, SA_SERVER_URL, DEBUG_MODE);

            JSONObject properties = new JSONObject();
            // Every tracked event carries app_name as a super property; getAppName may return null
            // here.
            properties.put("app_name", getAppName(context));
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
            SensorsDataAPI.sharedInstance().enableLog(BuildConfig.DEBUG);

            // Auto-tracks app start, app end, screen views and clicks, and the call after the list
            // turns on React Native auto tracking.
            List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_CLICK);
            SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypeList);
            SensorsDataAPI.sharedInstance().enableReactNativeAutoTrack();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Resolves the label resource of the installed package; returns null when the package lookup
     * fails.
     */
    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Reads FLAG_DEBUGGABLE from the installed application info, independent of BuildConfig;
     * returns false if that read throws.
     */
    public static boolean isDebugMode(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
         return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            e.printStackTrace();
       }
       return false;
    }

}
