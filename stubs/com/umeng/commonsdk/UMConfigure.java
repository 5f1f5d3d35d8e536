// Stand-in for the Umeng common SDK (com.umeng.commonsdk): set-up of Umeng analytics, which has no server here.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static final String TAG = "Umeng";

    public static void init(Context context, int deviceType, String pushSecret) {
        Log.i(TAG, "init deviceType=" + deviceType + ": events are logged, not sent (no server)");
    }
}
