// Stand-in for the Alipay SDK (com.alipay.sdk.app): authorisation needs the Alipay app and server, neither of
// which is here, so every request answers "not authorised" with the network-failure status.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    /**
     * Blocking; returns the result fields resultStatus, memo and result (empty: no auth code).
     */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6002");
        result.put("memo", "网络连接出错");
        result.put("result", "");
        return result;
    }
}
