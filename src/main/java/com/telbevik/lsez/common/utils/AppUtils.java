package com.telbevik.lsez.common.utils;

import android.text.TextUtils;

/**
 * Small helpers for values read from input fields.
 */
public class AppUtils {

    private AppUtils() {
    }

    /**
     * Amount typed into an edit box as a double. Spaces and a leading "¥" are ignored; empty or
     * unparseable text gives 0.
     */
    public static double getEditViewDouble(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        // e.g. "¥ 12.50" gives 12.5; "1,000" does not parse and gives 0.
        String value = text.replace("¥", "").replace(" ", "").trim();
        if (value.isEmpty()) {
            return 0;
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
