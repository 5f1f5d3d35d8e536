package com.telbevik.lsez.common.utils;

import java.util.regex.Pattern;

/**
 * Format checks for user input.
 */
public class CheckUtil {

    /**
     * WeChat ID: 6 to 20 characters, starting with a letter, then letters, digits, "_" or "-".
     */
    private static final Pattern WX_ID = Pattern.compile("^[a-zA-Z][a-zA-Z0-9_-]{5,19}$");

    private CheckUtil() {
    }

    /**
     * True for a non-null text with at least one non-blank character.
     */
    public static boolean isStringValid(String text) {
        // trim only removes characters up to U+0020, so a text of full-width spaces counts as
        // valid.
        return text != null && !text.trim().isEmpty();
    }

    public static boolean isWX(String wxId) {
        // Spaces around the ID are trimmed first, so " wx_abc1 " passes.
        return wxId != null && WX_ID.matcher(wxId.trim()).matches();
    }
}
