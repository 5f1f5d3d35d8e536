package com.telbevik.lsez.common.utils;

import android.content.Context;

/**
 * dp to px conversion and screen size.
 */
public class DisplayUtils {

    private DisplayUtils() {
    }

    /**
     * Rounded to the nearest pixel, e.g. 5 dp at density 3 gives 15 px.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds half up, so 0.5 dp at density 3 (1.5 px) gives 2 px where a cast would give 1.
        return Math.round(dp * density);
    }

    /**
     * Screen width in pixels, from the application's display metrics.
     */
    public static int getScreenWidth() {
        return SizeUtil.getScreenWidth();
    }

    public static int getScreenHeight() {
        return SizeUtil.getScreenHeight();
    }
}
