package com.telbevik.lsez.common.utils;

import android.text.TextUtils;

import java.util.Map;

/**
 * Result of an Alipay authorisation, read from the map the SDK returns: resultStatus, result and
 * memo. result is a "&amp;"-joined list such as success="true"&amp;result_code="200"&amp;auth_code="..."
 * from which result_code is taken.
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;

    /**
     * removeBrackets strips the double quotes around each value of result.
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves every field null.
        if (rawResult == null) {
            return;
        }
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            if (TextUtils.equals(entry.getKey(), "resultStatus")) {
                resultStatus = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), "result")) {
                result = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), "memo")) {
                memo = entry.getValue();
            }
        }
        // Without a result text, resultCode stays null.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Pairs are split at every "&"; only result_code is kept, and a later result_code replaces
        // an earlier one.
        for (String pair : result.split("&")) {
            int index = pair.indexOf('=');
            // -1 means no "=", 0 means an empty key; both are skipped.
            if (index <= 0) {
                continue;
            }
            String key = pair.substring(0, index);
            // Everything after the first "=", so the value itself may contain "=".
            String value = pair.substring(index + 1);
            if ("result_code".equals(key)) {
                resultCode = removeBrackets ? removeBrackets(value) : value;
            }
        }
    }

    /**
     * Drops at most one quote at each end, e.g. "\"200\"" gives 200; a lone quote gives "".
     */
    private static String removeBrackets(String value) {
        String trimmed = value;
        if (trimmed.startsWith("\"")) {
            trimmed = trimmed.substring(1);
        }
        if (trimmed.endsWith("\"")) {
            trimmed = trimmed.substring(0, trimmed.length() - 1);
        }
        return trimmed;
    }

    /**
     * "9000" when the user authorised.
     */
    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * "200" when the authorisation succeeded.
     */
    public String getResultCode() {
        return resultCode;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
