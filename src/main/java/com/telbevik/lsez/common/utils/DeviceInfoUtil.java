/*
 * Static helpers that read identity, network and version facts from the system through the
 * application context returned by getContext. getDeviceId is the only one with state: it caches
 * its result in a static field and in private preferences, and is synchronized so concurrent first
 * calls agree on one id. Every other method queries a system service on each call and turns
 * failures into "".
 */
package com.telbevik.lsez.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.telbevik.lsez.app.BaseApplication;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Device and app information for requests and analytics. Values that the system does not give
 * (no permission, no SIM, no Wi-Fi) come back as "".
 */
public class DeviceInfoUtil {
    private static final String SP_NAME = "device_info";
    private static final String KEY_DEVICE_ID = "device_id";
    /**
     * The fixed ANDROID_ID of a bug on some Android 2.2 devices; it is not unique.
     */
    private static final String BAD_ANDROID_ID = "9774d56d682e549c";

    /**
     * In-memory copy of the id; the preferences copy makes it survive restarts.
     */
    private static String sDeviceId;

    private DeviceInfoUtil() {
    }

    /**
     * Every lookup goes through this, except getNetWorkType when it is given a context.
     */
    private static Context getContext() {
        return BaseApplication.getInstance();
    }

    /**
     * Stable id of this install: ANDROID_ID when the system has a usable one, otherwise a random
     * UUID created once and kept in preferences.
     */
    public static synchronized String getDeviceId() {
        // After the first call no preferences or settings access happens.
        if (!TextUtils.isEmpty(sDeviceId)) {
            return sDeviceId;
        }
        Context context = getContext();
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // Stored preferences are read before ANDROID_ID, so once an id is saved it stays the same,
        // even if it was a random UUID.
        String id = sp.getString(KEY_DEVICE_ID, null);
        if (TextUtils.isEmpty(id)) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (!TextUtils.isEmpty(androidId) && !BAD_ANDROID_ID.equals(androidId)) {
                id = androidId;
            } else {
                // Gives 32 hex characters, since the dashes of the 36-character UUID text are
                // dropped.
                id = UUID.randomUUID().toString().replace("-", "");
            }
            // apply writes in the background; the static cache set below covers later reads in
            // this process.
            sp.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        sDeviceId = id;
        return id;
    }

    /**
     * Needs READ_PHONE_STATE; without it, or on Android 10 and later, "".
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI() {
        try {
            TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return "";
            }
            // Without the permission this call throws a SecurityException, which the catch turns
            // into "".
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * MAC of the wlan0 interface as "aa:bb:cc:dd:ee:ff"; "" when there is none.
     */
    public static String getMacAddress() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                // Only wlan0 is read; if no interface has that name the loop ends and "" is
                // returned.
                if (!"wlan0".equalsIgnoreCase(networkInterface.getName())) {
                    continue;
                }
                byte[] mac = networkInterface.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    return "";
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : mac) {
                    if (builder.length() > 0) {
                        builder.append(':');
                    }
                    // Masking with 0xff makes a byte such as (byte) 0xAB print as "ab" and not as
                    // a sign-extended value; %02x pads 0x0A to "0a".
                    builder.append(String.format(Locale.US, "%02x", b & 0xff));
                }
                return builder.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * "WIFI", "2G", "3G", "4G", "5G", "MOBILE" (other mobile types), "ETHERNET", "OTHER", or ""
     * when offline.
     */
    @SuppressLint("MissingPermission")
    public static String getNetWorkType(Context context) {
        // A null context falls back to the application context, so callers may pass null.
        if (context == null) {
            context = getContext();
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            // "" covers both no active network and one that exists but is still connecting.
            if (info == null || !info.isConnected()) {
                return "";
            }
            switch (info.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    return "WIFI";
                case ConnectivityManager.TYPE_ETHERNET:
                    return "ETHERNET";
                case ConnectivityManager.TYPE_MOBILE:
                    // Mobile links are split further by radio subtype, e.g. NETWORK_TYPE_LTE gives
                    // "4G".
                    return getMobileType(info.getSubtype());
                default:
                    return "OTHER";
            }
        } catch (Exception e) {
            return "";
        }
    }

    private static String getMobileType(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            // TelephonyManager.NETWORK_TYPE_NR, added in API 29
            case 20:
                return "5G";
            // Unknown subtypes, including NETWORK_TYPE_UNKNOWN and any added later, are reported
            // as "MOBILE".
            default:
                return "MOBILE";
        }
    }

    /**
     * Operator MCC+MNC of the SIM network, e.g. "46000"; "" without a SIM.
     */
    public static String getMCC_MNC() {
        try {
            TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
            // A missing telephony service is treated the same as no SIM.
            String operator = tm == null ? null : tm.getNetworkOperator();
            return operator == null ? "" : operator;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Android release, e.g. "9".
     */
    public static String getSysVersionName() {
        return Build.VERSION.RELEASE;
    }

    /**
     * versionName of this app from the package manager; "" if it cannot be read.
     */
    public static String getVersionName() {
        Context context = getContext();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName is null when the manifest sets none, and that is reported as "".
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
