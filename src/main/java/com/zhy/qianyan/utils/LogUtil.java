package com.zhy.qianyan.utils;

import android.util.Log;

/**
 * The React Native version's log lines, written to the Android log.
 */
public class LogUtil {

    public static void d(Object msg) {
        d("LogUtil", msg);
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
