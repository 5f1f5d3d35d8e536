/*
 * Keeps one private SharedPreferences file behind static boolean and string getters and setters,
 * along with the application context that init stores.
 */
package com.pritefen.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences of the pritefen module. init must run first (LsezApplication.onCreate); it also keeps
 * the application context for the module's static helpers.
 */
public class SpConfig {

    private static final String SP_NAME = "pritefen_config";

    private static Context sContext;
    /**
     * This is null until init runs, and every get and put dereferences it, so calling any of them
     * before init throws NullPointerException.
     */
    private static SharedPreferences sSp;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
        sSp = sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static Context getContext() {
        return sContext;
    }

    public static void putBoolean(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after sees the new value.
        sSp.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return sSp.getBoolean(key, defaultValue);
    }

    public static void putString(String key, String value) {
        sSp.edit().putString(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return sSp.getString(key, defaultValue);
    }
}
