package com.telbevik.lsez.common.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.Locale;

/**
 * Wi-Fi address of this device.
 */
public class WifiUtils {

    private WifiUtils() {
    }

    /**
     * IPv4 address on the current Wi-Fi as "192.168.1.23"; "" when Wi-Fi is off or not
     * connected, or when context is null.
     */
    public static String getLocalIpAddress(Context context) {
        if (context == null) {
            return "";
        }
        // The application context is used so that the WifiManager does not hold on to an activity.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null || !wifiManager.isWifiEnabled()) {
            return "";
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info == null) {
            return "";
        }
        // An example of the byte order: 0x1701A8C0 gives 192.168.1.23.
        int ip = info.getIpAddress();
        // 0 means no address has been assigned, which is taken as not connected.
        if (ip == 0) {
            return "";
        }
        // The int holds the address in little-endian order.
        return String.format(Locale.US, "%d.%d.%d.%d", ip & 0xff, (ip >> 8) & 0xff, (ip >> 16) & 0xff, (ip >> 24) & 0xff);
    }
}
