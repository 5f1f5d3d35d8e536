package com.telbevik.lsez.crypt;

/**
 * Time part of the request signature: a timestamp rounded down to a period, mixed into the digest
 * so that a signature is only valid within that period.
 */
public class RandomStrGenerator {

    /**
     * Period of createTimestampStr, in seconds: one hour.
     */
    public static final int HOUR_TIMESTAMP = 3600;

    /**
     * Current Unix time in seconds, rounded down to a multiple of periodSeconds, as a decimal
     * string. With HOUR_TIMESTAMP it is the start of the current hour, e.g. "1699999200" for any
     * moment from 1699999200 to 1700002799.
     */
    public static String createTimestampStr(int periodSeconds) {
        // Dividing the millisecond clock by 1000 truncates to whole seconds, and the long keeps it
        // from overflowing.
        long now = System.currentTimeMillis() / 1000;
        // Subtracting the remainder rounds down to the period start. A periodSeconds of 0 throws
        // ArithmeticException, and a negative one rounds up instead.
        return String.valueOf(now - now % periodSeconds);
    }

    /**
     * Interleaves the two strings one character at a time, sign first: sign[0] timestamp[0]
     * sign[1] timestamp[1] ..., then the rest of the longer one. mixedUp("123", "abcdef") gives
     * "a1b2c3def". The server splits it back knowing the digest is 32 characters long.
     */
    public static String mixedUp(String timestamp, String sign) {
        StringBuilder builder = new StringBuilder(timestamp.length() + sign.length());
        int max = Math.max(timestamp.length(), sign.length());
        // Looping to the longer length keeps the tail of either string. An empty argument returns
        // the other string unchanged.
        for (int i = 0; i < max; i++) {
            if (i < sign.length()) {
                builder.append(sign.charAt(i));
            }
            if (i < timestamp.length()) {
                builder.append(timestamp.charAt(i));
            }
        }
        return builder.toString();
    }
}
