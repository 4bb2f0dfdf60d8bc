// Stand-in for Facebook Stetho's LogUtil (a debug tool; its jar is not served here): writes to the Android log.
package com.facebook.stetho.common;

import android.util.Log;

public class LogUtil {
    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
