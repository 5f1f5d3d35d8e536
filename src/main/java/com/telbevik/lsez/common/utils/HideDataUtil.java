package com.telbevik.lsez.common.utils;

/**
 * Masks personal data for display.
 */
public class HideDataUtil {

    private HideDataUtil() {
    }

    /**
     * Keeps the first three and last four digits of a phone number, e.g. "13812345678" shows as
     * "138****5678". Numbers shorter than 8 characters are returned unchanged; null gives "".
     */
    public static String hidePhoneNo(String phone) {
        if (phone == null) {
            return "";
        }
        // Below 8 characters there is nothing left to hide between the first three and last four.
        if (phone.length() < 8) {
            return phone;
        }
        StringBuilder builder = new StringBuilder(phone.substring(0, 3));
        // The number of stars is length minus 7, e.g. 4 for 11 digits and 1 for 8.
        for (int i = 3; i < phone.length() - 4; i++) {
            builder.append('*');
        }
        return builder.append(phone.substring(phone.length() - 4)).toString();
    }
}
