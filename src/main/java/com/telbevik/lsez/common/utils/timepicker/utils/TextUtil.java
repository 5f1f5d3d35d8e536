package com.telbevik.lsez.common.utils.timepicker.utils;

/**
 * Text checks that do not need the Android framework.
 */
public class TextUtil {

    private TextUtil() {
    }

    /**
     * True for null or "" (a text of spaces is not empty).
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
