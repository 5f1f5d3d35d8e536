package com.telbevik.lsez.crypt;

import java.security.SecureRandom;

/**
 * Salt table for request signing. A signature is MD5(data + salts[i]) and carries ",i" at its end,
 * so the server picks the same salt by index; the server must hold the same table.
 */
public class CryptUtil {

    /**
     * The index sent with each signature points into this table, so entries must not be moved,
     * added or removed unless the server's table changes the same way.
     */
    public static final String[] salts = {
            "bd87ce1dc90efc80",
            "00011e39f4efd64b",
            "9c262321ed9035dc",
            "291b7c91d5564264",
            "fad35e128220310e",
            "c78a1bde01665ec6",
            "d77e13d4ef6d6e4a",
            "a1dd7c12c530d95a",
    };

    private static final SecureRandom sRandom = new SecureRandom();

    /**
     * A random valid index into salts.
     */
    public static int randomSaltIndex() {
        // nextInt never returns its bound: with 8 salts the index is 0 to 7.
        return sRandom.nextInt(salts.length);
    }
}
