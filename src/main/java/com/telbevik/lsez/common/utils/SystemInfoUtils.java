package com.telbevik.lsez.common.utils;

/**
 * App information passed to web pages.
 */
public class SystemInfoUtils {

    private SystemInfoUtils() {
    }

    /**
     * versionName of the installed app, e.g. "1.5.5".
     */
    public static String getAppVersionName() {
        // Returns exactly what DeviceInfoUtil.getVersionName() returns.
        return DeviceInfoUtil.getVersionName();
    }
}
