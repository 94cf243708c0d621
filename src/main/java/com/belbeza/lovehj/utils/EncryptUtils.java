/*
 * Hashes UTF-8 text with MD5 and writes the 16-byte digest as 32 lowercase hex digits.
 */
package com.belbeza.lovehj.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptUtils {
    /**
     * 32位小写md5
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte into 0 to 255, so -1 prints as ff, and
                // %02x pads 5 to 05.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // 每个JVM都有MD5
            throw new IllegalStateException(e);
        }
    }
}
