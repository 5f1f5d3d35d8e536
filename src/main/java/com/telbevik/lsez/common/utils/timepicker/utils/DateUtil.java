/*
 * Converts between date strings and Date objects using a pattern the caller supplies, and builds a
 * new SimpleDateFormat on every call.
 */
package com.telbevik.lsez.common.utils.timepicker.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    public static Date parse(String dateStr, String patternString) {
        // Input that TextUtil.isEmpty accepts returns null without parsing. A bad pattern or
        // unparseable text is caught below and also returns null, so callers must check for null.
        if (TextUtil.isEmpty(dateStr)) {
            return null;
        }

        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(patternString);
            return dateFormat.parse(dateStr);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static String format(Date date, String pattern) {
        // A null date produces an empty string rather than null.
        String formatted = "";

        if (date != null) {
            formatted = new SimpleDateFormat(pattern).format(date);
        }
        return formatted;
    }

}
