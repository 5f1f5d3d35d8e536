/*
 * Fills two lists, errors and warnings, from three checks and reports them as one text. Each
 * checkAsr run clears both lists first, so the text reflects only the latest run. Runs and
 * obtainErrorMessage share this object's lock, so a read never sees a run half done. A network
 * that is down counts as an error for online recognition, but only as a warning when offline
 * recognition is enabled.
 */
package com.telbevik.speechrecog.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Checks what Baidu recognition needs before it starts: permissions, network and the start
 * parameters. The check runs on its own thread and ends with message {@link #MSG_CHECK_DONE}
 * (obj = this) to the handler; {@link #obtainErrorMessage()} then tells what is wrong.
 */
public class AutoCheck {
    public static final int MSG_CHECK_DONE = 100;

    /**
     * Each of these that is not granted adds one error.
     */
    private static final String[] PERMISSIONS = {
            "android.permission.RECORD_AUDIO",
            "android.permission.INTERNET",
            "android.permission.ACCESS_NETWORK_STATE",
    };

    private final Context context;
    private final Handler handler;
    private final boolean enableOffline;
    private final List<String> errors = new ArrayList<>();
    private final List<String> warnings = new ArrayList<>();

    public AutoCheck(Context context, Handler handler, boolean enableOffline) {
        // The application context is kept, so the background thread holds no activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.handler = handler;
        this.enableOffline = enableOffline;
    }

    public void checkAsr(final Map<String, Object> params) {
        new Thread(() -> {
            // The lock is held across all three checks, so two overlapping runs do not mix their
            // results.
            synchronized (AutoCheck.this) {
                errors.clear();
                warnings.clear();
                checkPermissions();
                checkNetwork();
                checkParams(params);
            }
            // Without a handler there is no signal that the run ended; results can only be read
            // later through obtainErrorMessage.
            if (handler != null) {
                handler.sendMessage(Message.obtain(handler, MSG_CHECK_DONE, AutoCheck.this));
            }
        }, "AutoCheck").start();
    }

    private void checkPermissions() {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                errors.add("缺少权限 " + permission);
            }
        }
    }

    private void checkNetwork() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated like having no network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            // 在线识别需要网络
            (enableOffline ? warnings : errors).add("网络不可用");
        }
    }

    private void checkParams(Map<String, Object> params) {
        if (params == null) {
            errors.add("识别参数为空");
            return;
        }
        // The value must be a non-empty digit string other than "0": an Integer 12345 passes,
        // while "0", "abc" or a missing value each add an error.
        Object appId = params.get("appid");
        if (appId == null || TextUtils.isEmpty(appId.toString()) || !TextUtils.isDigitsOnly(appId.toString())
                || "0".equals(appId.toString())) {
            errors.add("appid 无效: " + appId);
        }
        if (isEmpty(params.get("key"))) {
            errors.add("key (API Key) 为空");
        }
        if (isEmpty(params.get("secret"))) {
            errors.add("secret (Secret Key) 为空");
        }
        Object pid = params.get("pid");
        // An absent pid is allowed. An Integer or a digit string such as "1537" passes, while
        // "15a" adds an error.
        if (pid != null && !(pid instanceof Integer) && !TextUtils.isDigitsOnly(pid.toString())) {
            errors.add("pid 应为数字: " + pid);
        }
        // The decoder is checked only when offline recognition is enabled, and its absence is a
        // warning, not an error.
        if (enableOffline && isEmpty(params.get("decoder"))) {
            warnings.add("离线识别未设置 decoder");
        }
    }

    /**
     * Goes through toString, so values of any type count as empty only when null or when their
     * text is empty.
     */
    private static boolean isEmpty(Object value) {
        return value == null || TextUtils.isEmpty(value.toString());
    }

    /**
     * The problems found, one a line, errors first; "检查通过" when there are none.
     */
    public synchronized String obtainErrorMessage() {
        if (errors.isEmpty() && warnings.isEmpty()) {
            return "检查通过";
        }
        StringBuilder message = new StringBuilder();
        for (String error : errors) {
            message.append("[错误] ").append(error).append('\n');
        }
        for (String warning : warnings) {
            message.append("[警告] ").append(warning).append('\n');
        }
        // trim drops the last newline; one error and one warning give, for example, "[错误] key (API
        // Key) 为空\n[警告] 离线识别未设置 decoder".
        return message.toString().trim();
    }
}
