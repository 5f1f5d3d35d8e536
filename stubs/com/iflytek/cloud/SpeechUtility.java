// Stand-in for the iFlytek speech SDK (com.iflytek.cloud): the SDK set-up with the app id that engines need.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private static volatile SpeechUtility sUtility;

    private SpeechUtility() {
    }

    /**
     * params is "appid=..."; engines can be made from now on.
     */
    public static SpeechUtility createUtility(Context context, String params) {
        // params is ignored here, while the iFlytek SDK reads its app id from it.
        sUtility = new SpeechUtility();
        return sUtility;
    }

    static SpeechUtility getUtility() {
        return sUtility;
    }
}
