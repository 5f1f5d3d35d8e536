/*
 * Display-metric helpers based on the application context, plus conversions between yuan and fen
 * as strings.
 */
package com.telbevik.lsez.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.telbevik.lsez.app.BaseApplication;

import java.math.BigDecimal;

public class SizeUtil {

    public static Context getContext(){
        return BaseApplication.getInstance();
    }
    public static int getScreenWidth() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int dp2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive values: 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (scale * dpValue + 0.5f);
    }

    /**
     * 元转为分
     * @param yuan
     * @return
     */
    public static String changeY2F(double yuan) {
        // Rounding to two places before the int cast absorbs floating-point error: 0.29 * 100 is
        // 28.999999999999996, which rounds to 29.00 and gives "29" rather than "28".
        return String.valueOf((int) new BigDecimal(yuan * 100)
                .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
    }
    /**
     * 分转为元
     */
    public static String changeF2Y(int fen) {
        try {
            // Dividing by 100 always gives an exact decimal, so divide needs no scale: 150 gives
            // "1.5" and 100 gives "1".
            return new BigDecimal(fen)
                    .divide(new BigDecimal(100))
                    .toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
