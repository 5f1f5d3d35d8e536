package com.telbevik.lsez.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money arithmetic done in BigDecimal, rounded half-up to two decimal places (fen).
 * Texts that are empty or not a number count as 0.
 */
public class BigDecimalUtil {

    private static final int SCALE = 2;

    private BigDecimalUtil() {
    }

    /**
     * Parses a money text; null, blank or malformed text gives 0.
     */
    private static BigDecimal toDecimal(String value) {
        if (value == null) {
            return BigDecimal.ZERO;
        }
        String trimmed = value.trim();
        if (trimmed.isEmpty()) {
            return BigDecimal.ZERO;
        }
        try {
            // Also takes forms like "1e3" and "+5"; "1e3" becomes "1000.00" after rounding.
            return new BigDecimal(trimmed);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * Goes through the double's shortest decimal text, so 0.1 + 0.2 (0.30000000000000004)
     * rounds to 0.30 and 2.675 to 2.68. NaN and infinities give 0.
     */
    private static BigDecimal toDecimal(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return BigDecimal.ZERO;
        }
        // valueOf uses Double.toString; new BigDecimal(2.675) would hold 2.67499999... and round
        // to 2.67.
        return BigDecimal.valueOf(value);
    }

    private static BigDecimal round2(BigDecimal value) {
        // HALF_UP goes away from zero at a tie, so -1.005 gives -1.01.
        return value.setScale(SCALE, RoundingMode.HALF_UP);
    }

    /**
     * True when the text is numerically zero ("0", "0.00"), and also for empty or malformed text.
     */
    public static boolean isZero(String value) {
        // "-0.00" is zero too.
        return toDecimal(value).signum() == 0;
    }

    /**
     * e.g. "8.5" gives "8.50", "12.345" gives "12.35", "abc" gives "0.00".
     */
    public static String round2Str(String value) {
        return round2(toDecimal(value)).toPlainString();
    }

    /**
     * e.g. 49.5 gives "49.50", 58.0 - 8.51 gives "49.49".
     */
    public static String round2Str(double value) {
        return round2(toDecimal(value)).toPlainString();
    }

    public static double round2Double(String value) {
        // The nearest double to the two-place value, e.g. "0.105" gives 0.11.
        return round2(toDecimal(value)).doubleValue();
    }

    public static double round2Double(double value) {
        return round2(toDecimal(value)).doubleValue();
    }

    /**
     * v1 - v2 in exact decimal arithmetic, rounded to two places, e.g. "100.0" - "41.5" gives
     * "58.50".
     */
    public static String subtract(String v1, String v2) {
        return round2(toDecimal(v1).subtract(toDecimal(v2))).toPlainString();
    }

    /**
     * Two-decimal text of an amount with a leading zero below 1, e.g. 0.5 gives "0.50" and 0
     * gives "0.00".
     */
    public static String formatToNumber(double value) {
        return round2Str(value);
    }

    /**
     * Compares two money texts by value: negative, zero or positive as v1 is less than, equal to
     * or greater than v2; "9.5" equals "9.50" and "10" is greater than "9.5".
     */
    public static int compare2Str(String v1, String v2) {
        // compareTo ignores scale, which is why "9.5" and "9.50" compare equal.
        return toDecimal(v1).compareTo(toDecimal(v2));
    }
}
