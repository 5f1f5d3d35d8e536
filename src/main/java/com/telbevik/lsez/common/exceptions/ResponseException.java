package com.telbevik.lsez.common.exceptions;

/**
 * A server response that could not be handled; code is the response's ret (0 for a failed
 * reply, which the print pulls retry once).
 */
public class ResponseException extends Exception {

    private final int code;

    /**
     * Callers branch on code, not on the message text.
     */
    public ResponseException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
