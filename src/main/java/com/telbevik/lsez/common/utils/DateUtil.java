package com.telbevik.lsez.common.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting in the device's time zone.
 */
public class DateUtil {

    /**
     * Day format used in date ranges sent to the server, e.g. "2019-06-01".
     */
    public static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd";

    private DateUtil() {
    }

    /**
     * A null date gives "".
     */
    public static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        // A new formatter per call because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * The calendar's instant is formatted in the device zone, not in the calendar's own zone.
     */
    public static String getFormatString(Calendar calendar, String pattern) {
        return calendar == null ? "" : format(calendar.getTime(), pattern);
    }
}
