package com.telbevik.lsez.common.utils;

import java.util.regex.Pattern;

/**
 * Text helpers and format checks (phone, ID card, IP address).
 */
public class StringUtils {

    /**
     * Mainland mobile number: 11 digits starting with 13 to 19.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * First-generation ID card: 15 digits.
     */
    private static final Pattern ID_15 = Pattern.compile("^\\d{15}$");
    /**
     * Second-generation ID card: 17 digits and a check character (digit or X).
     */
    private static final Pattern ID_18 = Pattern.compile("^\\d{17}[0-9Xx]$");
    /**
     * Weight i is 2^(17-i) mod 11, e.g. 2^17 mod 11 = 7 for the first digit.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the sum mod 11: the check value is (12 - r) mod 11, with 10 written as X, e.g. r
     * = 2 gives X.
     */
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private StringUtils() {
    }

    /**
     * The text as a String, "" for null.
     */
    public static String emptyIfNull(CharSequence text) {
        return text == null ? "" : text.toString();
    }

    public static boolean verifyPhone(String phone) {
        // Spaces around the number are accepted, but callers keep their untrimmed text.
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    /**
     * 15-digit numbers are checked for form only; 18-character numbers also for the ISO 7064
     * check character.
     */
    public static boolean verifyID(String id) {
        if (id == null) {
            return false;
        }
        String value = id.trim();
        if (ID_15.matcher(value).matches()) {
            return true;
        }
        if (!ID_18.matcher(value).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // ID_18 has already ensured that the first 17 characters are ASCII digits, so each
            // term is 0 to 9 times its weight.
            sum += (value.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // Uppercasing lets a lowercase x pass as the check character.
        return Character.toUpperCase(value.charAt(17)) == ID_CHECK_CODES[sum % 11];
    }

    /**
     * Dotted IPv4 address, four parts of 0 to 255 without leading zeros, e.g. "192.168.1.100".
     */
    public static boolean verifyIp(String ip) {
        if (ip == null) {
            return false;
        }
        // Limit -1 keeps trailing empty parts, so "1.2.3." yields four parts, one of them empty,
        // and is rejected.
        String[] parts = ip.trim().split("\\.", -1);
        if (parts.length != 4) {
            return false;
        }
        for (String part : parts) {
            // Leading zeros such as "01" are rejected, while a lone "0" is allowed.
            if (part.isEmpty() || part.length() > 3 || (part.length() > 1 && part.charAt(0) == '0')) {
                return false;
            }
            for (int i = 0; i < part.length(); i++) {
                if (!Character.isDigit(part.charAt(i))) {
                    return false;
                }
            }
            // Parts are at most 3 characters long, so parseInt cannot overflow here.
            if (Integer.parseInt(part) > 255) {
                return false;
            }
        }
        return true;
    }

    /**
     * Account number in groups of four separated by spaces, e.g. "622202123" gives
     * "6222 0212 3"; existing spaces are dropped first and null gives "".
     */
    public static String getFormatAccount(String account) {
        if (account == null) {
            return "";
        }
        // Only spaces are removed; other separators stay in and are grouped like digits.
        String digits = account.replace(" ", "");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // A space is inserted before characters 4, 8, 12 and so on, never before the first.
            if (i > 0 && i % 4 == 0) {
                builder.append(' ');
            }
            builder.append(digits.charAt(i));
        }
        return builder.toString();
    }
}
