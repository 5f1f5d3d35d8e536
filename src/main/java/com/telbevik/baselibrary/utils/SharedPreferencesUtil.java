package com.telbevik.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.telbevik.baselibrary.bean.AppUpdateInfo;

/**
 * Preferences of the base library, kept apart from the app's own preferences file.
 */
public class SharedPreferencesUtil {

    private static final String SP_NAME = "baselibrary_sp";
    private static final String APP_UPDATE_INFO = "app_update_info";

    private static SharedPreferences getSp(Context context) {
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored hotfix info, stored as JSON; null when none is stored or it cannot be read.
     */
    public static AppUpdateInfo getAppUpdateInfo(Context context) {
        String json = getSp(context).getString(APP_UPDATE_INFO, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GsonUtil.fromJson(json, AppUpdateInfo.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * The string is stored unchecked; malformed JSON only shows up later as null from
     * getAppUpdateInfo.
     */
    public static void setAppUpdateInfo(Context context, String appUpdateInfoJson) {
        // commit, not apply, so the value is on disk when this returns.
        getSp(context).edit().putString(APP_UPDATE_INFO, appUpdateInfoJson).commit();
    }

    public static void clearUpdateInfo(Context context) {
        getSp(context).edit().remove(APP_UPDATE_INFO).commit();
    }
}
