package com.zhy.qianyan.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The encodings and digests of the React Native version's request token. No signing key ships
 * with the app (the code only ever calls hmacSHA1Encrypt(text)): the HMAC key is the setting
 * qianyan.token.key (system property). The API stand-in reads the user id from the path and checks
 * no signature.
 */
public class EncryptUtil {

    public static String urlEncode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String base64(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Base64 made safe for a URL path: '+' and '/' become '-' and '_'. */
    public static String safeBase64(String base64) {
        return base64.replace('+', '-').replace('/', '_');
    }

    public static String hmacSHA1Encrypt(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            String key = System.getProperty("qianyan.token.key", "qianyan");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return hex(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getSHA256(String text) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02x", b));
        }
        return builder.toString();
    }
}
