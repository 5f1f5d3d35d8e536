package com.pritefen.util;

/**
 * Whether the React Native pages of the pritefen module go through the debug proxy. The switch is
 * kept in SpConfig, so it lasts across restarts; ProxyModule reloads the page after a change.
 */
public class IpUtil {

    private static final String KEY_PROXY_OPEN = "proxy_open";

    public static void openProxy(boolean open) {
        SpConfig.putBoolean(KEY_PROXY_OPEN, open);
    }

    public static boolean isProxyOpen() {
        // False until a switch has been saved.
        return SpConfig.getBoolean(KEY_PROXY_OPEN, false);
    }
}
