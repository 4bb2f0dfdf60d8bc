/*
 * Decrypts a hex-encoded AES/CBC/PKCS5 ciphertext back into a UTF-8 string, using a 16-character
 * key and an IV given as strings. decrypt turns the hex text into bytes with hexToBytes, then runs
 * the cipher.
 */
package com.zhy.qianyan.shanyan;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    private static final String charset = "UTF-8";

    /**
     * Empty or null content returns null without touching the key. The key's own check exceptions
     * are also caught below and re-wrapped, so every failure reaches the caller as the same outer
     * exception, with the real cause attached.
     */
    public static String decrypt(String content, String key, String iv) throws Exception {
        try {
            if (content == null || content.length() == 0) {
                return null;
            } else if (key == null) {
                throw new Exception("decrypt key is null");
            } else if (key.length() != 16) {
                throw new Exception("decrypt key length error");
            } else {
                byte[] encrypted = hexToBytes(content);
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                // Mode 2 is Cipher.DECRYPT_MODE. The IV's UTF-8 bytes must come to 16, the AES
                // block size, or init fails.
                cipher.init(2, new SecretKeySpec(key.getBytes(charset), "AES"), new IvParameterSpec(iv.getBytes(charset)));
                return new String(cipher.doFinal(encrypted), charset);
            }
        } catch (Exception e) {
            throw new Exception("decrypt errot", e);
        }
    }

    public static byte[] hexToBytes(String hexString) {
        if (hexString == null) {
            return null;
        } else {
            char[] hexChars = hexString.toCharArray();
            // Each pair of hex characters makes one byte. An odd trailing character is dropped
            // because the length is floor-divided.
            byte[] bytes = new byte[hexChars.length / 2];

            for (int i = 0; i < bytes.length; ++i) {
                int value = (Character.digit(hexChars[i * 2], 16) << 4) | Character.digit(hexChars[i * 2 + 1], 16);
                // Maps 128..255 to signed byte range, e.g. "ff" gives 255, stored as -1.
                if (value > 127) {
                    value += -256;
                }

                bytes[i] = (byte) value;
            }

            return bytes;
        }
    }
}
