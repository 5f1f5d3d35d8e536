package com.telbevik.lsez.crypt;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * MD5 of the UTF-8 bytes of text, as 32 lower-case hex digits. A null text counts as "".
     */
    public static String MD5(String text) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // Fixed to UTF-8 so the digest does not depend on the device's default charset.
            byte[] digest = md5.digest((text == null ? "" : text).getBytes(Charset.forName("UTF-8")));
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // High half first. The mask drops the sign extension of negative bytes, so byte
                // 0xAB (-85) becomes "ab".
                out[i * 2] = HEX[(digest[i] >> 4) & 0x0f];
                out[i * 2 + 1] = HEX[digest[i] & 0x0f];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform has MD5.
            throw new IllegalStateException(e);
        }
    }
}
