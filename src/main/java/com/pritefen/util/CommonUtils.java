package com.pritefen.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class CommonUtils {

    private static final String KEY_UNIQUE_ID = "unique_id";

    /**
     * versionCode of the installed app, 0 if it cannot be read.
     */
    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Id of this device: ANDROID_ID, or where the system gives none a random UUID made once and
     * kept in SpConfig.
     */
    public static String getUniqueId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null or empty ANDROID_ID falls back to a stored UUID.
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        String id = SpConfig.getString(KEY_UNIQUE_ID, null);
        // Made on the first call that needs it and stored, so later calls return the same id.
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            SpConfig.putString(KEY_UNIQUE_ID, id);
        }
        return id;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
