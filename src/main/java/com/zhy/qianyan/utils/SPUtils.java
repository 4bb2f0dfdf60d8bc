/*
 * Every call opens the same private file by name, then either writes one key through an editor or
 * reads one key with a default. put picks the editor method from the value's runtime type, and a
 * reader must use the getter of that same type, since SharedPreferences throws ClassCastException
 * on a mismatch.
 */
package com.zhy.qianyan.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The React Native version's settings, kept in one SharedPreferences file; a value is stored
 * under the type it is put with.
 */
public class SPUtils {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        // Only Boolean, Integer, Long and Float are stored natively; a Double, Short or any other
        // object falls to the string branch, so put(ctx, "k", 1.5) stores "1.5", readable only
        // through getString.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // putString with null removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates memory at once and writes the file in the background, so a read right
        // after sees the value.
        editor.apply();
    }

    public static Boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static Boolean getBoolean(Context context, String key, boolean defaultValue) {
        return sp(context).getBoolean(key, defaultValue);
    }

    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defaultValue) {
        return sp(context).getString(key, defaultValue);
    }

    public static int getInt(Context context, String key) {
        return sp(context).getInt(key, 0);
    }

    public static long getLong(Context context, String key) {
        return sp(context).getLong(key, 0L);
    }

    public static boolean contains(Context context, String key) {
        return sp(context).contains(key);
    }
}
