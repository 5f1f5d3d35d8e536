/*
 * Toast helpers that print and swallow any exception thrown while showing. The context-free
 * overloads use the application instance and throttle repeats. One throttles on its own timestamp.
 * The other throttles on text through the click timer it shares with UIUtils.
 */
package com.telbevik.lsez.common.utils;

import android.content.Context;
import android.widget.Toast;

import com.telbevik.lsez.app.BaseApplication;

public class ToastUtils {

    public static void showToast(Context context, String string) {
        try {
            Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showLongToast(Context context, String string) {
        try {
            Toast.makeText(context, string, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showShortToast(Context context, String string) {
        try {
            Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Time of the last toast shown by the one-argument overload, used only by that overload.
     */
    private static long lastShortToastTime;

    public static void showToast(String string) {
        try {
            long now = System.currentTimeMillis();
            // Any call within 500 ms of the last shown toast is dropped without updating the
            // timestamp, so a steady stream still shows one toast per 500 ms.
            if (now - lastShortToastTime < 500) return;
            lastShortToastTime = now;
            Toast.makeText(BaseApplication.getInstance(), string, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Text of the last toast shown by the interval overload; it starts empty.
     */
    private static String lastToastText = "";

    /**
     * 显示短Toast, 防止重复点击
     *
     * @param toast    toast文本
     * @param interval 快速点击间隔
     */
    public static void showToast(String toast, long interval) {
        if (toast == null) return;
        try {
            // A toast is skipped only when both hold: the click came fast and the text matches the
            // last one. isFastClick resets the shared click time even when it returns true. With
            // interval 1000, "A" shown and then "A" 300 ms later is skipped, but "B" at that
            // moment is shown.
            if (UIUtils.isFastClick(interval) && lastToastText.equals(toast)) return;
            Toast.makeText(BaseApplication.getInstance(), toast, Toast.LENGTH_SHORT).show();
            // This is set only after show returns, so a failed show leaves the previous text in
            // place.
            lastToastText = toast;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
