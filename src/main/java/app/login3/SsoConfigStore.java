/*
 * Reads a string from the "ssoconfigs" shared preferences, using the MD5 hex digest of a name as
 * the key. appContext must be set before getConfig runs, because it is dereferenced without a null
 * check.
 */
package app.login3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.security.MessageDigest;

import app.util.HexDigits;

public final class SsoConfigStore {

    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    /** Looks up a stored value whose key is the MD5 hex digest of the given name. */
    public static String getConfig(String str) {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = appContext.getSharedPreferences("ssoconfigs", 0);
        String hexDigest = null;
        if (!TextUtils.isEmpty(str)) {
            try {
                byte[] bytes = str.getBytes("UTF-8");
                if (bytes != null) {
                    MessageDigest instance = MessageDigest.getInstance("MD5");
                    instance.reset();
                    instance.update(bytes);
                    byte[] b = instance.digest();
                    if (b != null) {
                        // MD5 gives 16 bytes, so the key has 32 characters, two per byte, high
                        // nibble first.
                        char[] cArr = new char[b.length * 2];
                        int i = 0;
                        for (byte b2 : b) {
                            int i2 = i + 1;
                            // b2 is sign-extended before the shift, so the & 15 is needed. For the
                            // byte 0xA3 (-93), the high nibble becomes 10 and the low nibble 3,
                            // which index HexDigits.DIGITS[10] and then DIGITS[3].
                            cArr[i] = HexDigits.DIGITS[(b2 >>> 4) & 15];
                            i = i2 + 1;
                            cArr[i2] = HexDigits.DIGITS[b2 & 15];
                        }
                        hexDigest = new String(cArr);
                    }
                }
            } catch (Exception unused) {
                // the key stays null when hashing fails
            }
        }
        // When no value is stored under the key, the method returns the four-letter text "null",
        // not a null reference.
        return sharedPreferences.getString(hexDigest, "null");
    }
}
