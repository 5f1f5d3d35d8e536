package com.pritefen.util;

import android.util.Log;

/**
 * Log helper of the pritefen module.
 */
public class Logman {

    private static final String TAG = "pritefen";

    public static void e(String msg) {
        // String.valueOf turns a null message into "null", which Log.e would not accept.
        Log.e(TAG, String.valueOf(msg));
    }
}
