/*
 * Each method builds a toast with Toast.makeText and shows it at once, short or long, from text or
 * from a string resource id; showDevToast sends its text through showShort behind the
 * ApkUtils.isDev check.
 */
package com.zhy.qianyan.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * The React Native version's toasts; a dev toast shows only in a debuggable build.
 */
public class ToastUtil {

    /**
     * A toast must be made on a thread with a looper, usually the main thread.
     */
    public static void showShort(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void showLong(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    public static void showDevToast(Context context, String text) {
        if (ApkUtils.isDev()) {
            showShort(context, text);
        }
    }
}
