// Stand-in for Tencent Bugly (com.tencent.bugly.crashreport): its crash server can't be reached here, so
// initialising only notes the app id in the log; no crash is uploaded.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

    private static final String TAG = "Bugly";

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        // Unlike Bugly, crashes aren't caught.
        Log.i(TAG, "initCrashReport " + appId + ": crash reports stay on the device (no server)");
    }
}
