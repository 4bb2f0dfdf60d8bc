package com.zhy.qianyan.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    /**
     * The lowercase hex MD5 of the text's bytes in the named charset, e.g. "GBK".
     */
    public static String MD5Encode(String origin, String charsetName) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(origin.getBytes(Charset.forName(charsetName)))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The lowercase hex MD5 of the text's UTF-8 bytes. */
    public static String md5(String origin) {
        return MD5Encode(origin, "UTF-8");
    }
}
