// Stand-in for Umeng analytics (com.umeng.analytics): its server can't be reached here, so events and errors
// are written to the log instead of being sent.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

    private static final String TAG = "Umeng";

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        Log.i(TAG, "event " + eventId + " " + attributes);
    }

    public static void reportError(Context context, Throwable error) {
        Log.i(TAG, "error " + Log.getStackTraceString(error));
    }
}
