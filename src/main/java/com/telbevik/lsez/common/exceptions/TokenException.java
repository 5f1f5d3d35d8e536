package com.telbevik.lsez.common.exceptions;

/**
 * The login token was rejected by the server (ret -1).
 */
public class TokenException extends Exception {

    /**
     * Carries no code; ret -1 is implied by the type itself.
     */
    public TokenException(String message) {
        super(message);
    }
}
