// Stand-in for iFlytek's usage statistics (com.iflytek.sunflower): its server can't be reached here, so events
// are dropped.
package com.iflytek.sunflower;

import android.content.Context;

public class FlowerCollector {

    public static void onEvent(Context context, String eventId) {
    }
}
