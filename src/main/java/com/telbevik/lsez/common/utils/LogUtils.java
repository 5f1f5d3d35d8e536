package com.telbevik.lsez.common.utils;

import android.util.Log;

/**
 * App log helper over android.util.Log. Debug and info lines are written only when debuggable is
 * on (BaseApplication sets it from BuildConfig.APP_DEBUG); warnings and errors are always written.
 */
public class LogUtils {

    private static final String TAG = "lsez";

    /**
     * Starts as true, so lines logged before setDebuggable is called are written.
     */
    private static boolean sDebuggable = true;

    public static void setDebuggable(boolean debuggable) {
        sDebuggable = debuggable;
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (sDebuggable) {
            // android.util.Log throws on a null message, so null is logged as the text "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (sDebuggable) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(Throwable throwable) {
        // A null throwable logs "null" with no stack trace.
        Log.e(TAG, String.valueOf(throwable == null ? null : throwable.getMessage()), throwable);
    }
}
