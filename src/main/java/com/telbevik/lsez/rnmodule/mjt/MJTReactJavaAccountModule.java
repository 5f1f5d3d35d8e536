/*
 * Native module exposed to JS as "MJTAccount" for reading, setting and clearing login state. get
 * resolves a map of app and device details with a nested userInfo map built from the cached user
 * model and stored token. set parses a login response, caches the user, empties the shopping cart,
 * binds the push registration id and resolves the promise. It then requests the global config and
 * opens the home tab of MainActivity once that config arrives. clear wipes login info, sends a
 * local "MJTPushLogout" broadcast and finishes the current activity.
 */
package com.telbevik.lsez.rnmodule.mjt;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.telbevik.baselibrary.bean.AppUpdateInfo;
import com.telbevik.baselibrary.utils.GsonUtil;
import com.telbevik.baselibrary.utils.SharedPreferencesUtil;
import com.telbevik.lsez.app.BaseApplication;
import com.telbevik.lsez.app.LsezApplication;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.mainframe.MainActivity;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.common.receiver.JPushReceiver;
import com.telbevik.lsez.common.utils.DeviceInfoUtil;
import com.telbevik.lsez.common.utils.GsonUtils;
import com.telbevik.lsez.common.utils.ScheduleTranformer;
import com.telbevik.lsez.login.Bean.LoginSuccessBean;
import com.telbevik.lsez.order.manager.ShoppingCatManager;
import com.telbevik.lsez.rnmodule.utils.ResponseUtils;

import java.util.HashMap;
import java.util.Map;

public class MJTReactJavaAccountModule extends ReactContextBaseJavaModule {

    private ReactApplicationContext reactApplicationContext;
    /**
     * Exported to JS through getConstants so scripts can subscribe using the same event name
     * string.
     */
    private static final String ACCOUNT_CHANGED = "AccountChanged";

    public MJTReactJavaAccountModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactApplicationContext = reactContext;
    }

    @Override
    public String getName() {
        return "MJTAccount";
    }

    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = new HashMap<>();
        constants.put("ACCOUNT_CHANGED", ACCOUNT_CHANGED);

        return constants;
    }

    /**
     * 获取登陆信息
     */
    @ReactMethod
    public void get(Promise promise) {
        Context ctx = BaseApplication.getInstance();
        String versionName = "";
        try {
            // If the package lookup throws NameNotFoundException, the exception is swallowed and
            // versionName keeps its initial value.
            versionName = ctx.getPackageManager()
                             .getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        WritableMap appInfo = new WritableNativeMap();
        appInfo.putString("versionName", versionName);
        // deviceId and deviceSerial are both filled from DeviceInfoUtil.getDeviceId(), so JS
        // receives the same value under two keys.
        appInfo.putString("deviceId", DeviceInfoUtil.getDeviceId());
        appInfo.putString("deviceSerial", DeviceInfoUtil.getDeviceId());
        AppUpdateInfo app_update = SharedPreferencesUtil.getAppUpdateInfo(reactApplicationContext);
        // displayVersion is the fixed "1.5.5", with the cached hotfix build id appended when
        // update info exists; for example, build id 12 gives "1.5.5-12".
        if (app_update != null) {
            appInfo.putString("displayVersion",
                              "1.5.5" + "-" + app_update.getHotfix_build_id());
        } else {
            appInfo.putString("displayVersion", "1.5.5");
        }

        appInfo.putString("registerId", JPushInterface.getRegistrationID(reactApplicationContext));

        WritableMap userInfo = new WritableNativeMap();
        // Store and employee info are serialized to JSON strings, so JS receives them as strings
        // rather than nested maps.
        userInfo.putString("storeInfo", GsonUtil.toJson(UserModelManager.getInstance().getStoreInfo()));
        userInfo.putString("employeeInfo", GsonUtil.toJson(UserModelManager.getInstance().getEmployeeInfo()));
        // The token comes from the app's common SharedPreferencesUtil, which is a different class
        // from the baselibrary one used for update info above.
        userInfo.putString("token",
                           com.telbevik.lsez.common.utils.SharedPreferencesUtil.getToken(LsezApplication.getInstance()));

        appInfo.putMap("userInfo", userInfo);
        // Resolved shape: {versionName, deviceId, deviceSerial, displayVersion, registerId,
        // userInfo: {storeInfo, employeeInfo, token}}.
        promise.resolve(appInfo);
    }

    @ReactMethod
    public void set(String data, Promise promise) {
        LoginSuccessBean loginSuccessBean = GsonUtils.gsonToBean(data, LoginSuccessBean.class);
        // The login is accepted only when ret equals 1 and data is present; any other response
        // rejects the promise through ResponseUtils.error.
        if (loginSuccessBean.getRet() == 1 && loginSuccessBean.getData() != null) {
            UserModelManager.getInstance().setCacheUserModel(loginSuccessBean.getData());
            ShoppingCatManager.getInstance().cleanAllShoppingCart();
            JPushReceiver.NotificationHandler.bindJPush(JPushInterface.getRegistrationID(reactApplicationContext));
            // The promise is resolved before navigation, so JS sees success even though opening
            // the main screen happens later and asynchronously.
            new ResponseUtils(promise).success();
            jumpToNextPage();
        } else {
            Log.e("telbevik", "set: error-->");
            new ResponseUtils(promise).error();
        }
    }

    private void jumpToNextPage() {
        // Fetches the global config and stores it in UserModelManager before leaving for the main
        // screen, so that screen starts with the config cached.
        NetworkObserver.on(NetProvider.getInstance().creatApiService().getGlobalConfig())
                       .compose(new ScheduleTranformer<>())
                       .subscribe(res -> {
                           // A null response, or a ret other than 1, ends the chain silently, and
                           // no navigation happens.
                           if (res == null || res.getRet() != 1) {
                               return;
                           }
                           UserModelManager.getInstance().setGlobalConfig(res.getData());
                           goMain();
                       });
    }

    @ReactMethod
    public void clear(Promise promise) {
        try {
            UserModelManager.getInstance().clearLoginInfo();

            // The logout is signalled through LocalBroadcastManager, so only in-process receivers
            // registered for the "MJTPushLogout" action are notified.
            LocalBroadcastManager mLocalBroadcastManager =
                LocalBroadcastManager.getInstance(reactApplicationContext);
            Intent intent = new Intent();
            intent.setAction("MJTPushLogout");
            mLocalBroadcastManager.sendBroadcast(intent);

            if (getCurrentActivity() != null) {
                getCurrentActivity().finish();
            }
            new ResponseUtils(promise).success(Arguments.createMap());
        } catch (Exception e) {
            new ResponseUtils(promise).error(Arguments.createMap());
        }
    }

    private void goMain() {
        // Launches MainActivity on TAB_HOME from whatever activity is current when the config
        // response arrives.
        MainActivity.lauuchActivity(getCurrentActivity(), MainActivity.TAB_HOME);
    }
}
