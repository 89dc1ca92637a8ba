package com.melrilio.app.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Encodes login bodies and hashes sign strings and passwords, as the server expects them.
 */
public class EncryptUtils {

    /**
     * A body (isBody true) is Base64 of its UTF-8 bytes, standard alphabet, no line breaks; a sign
     * string (isBody false) is its MD5 hex.
     */
    public static String encrypt(String content, boolean isBody) {
        if (isBody) {
            // NO_WRAP stops Android's Base64 from adding a newline every 76 characters, which
            // would change the body.
            return Base64.encodeToString(content.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        }
        return encryptMD5(content);
    }

    /**
     * Lowercase hex MD5 of the UTF-8 bytes, always 32 characters.
     */
    public static String encryptMD5(String content) {
        byte[] bytes;
        try {
            bytes = MessageDigest.getInstance("MD5").digest(content.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform ships MD5, so this cannot happen.
            throw new IllegalStateException(e);
        }
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // The mask and %02x keep leading zeros and avoid sign extension, so byte 0x0a gives
            // "0a".
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }
}
