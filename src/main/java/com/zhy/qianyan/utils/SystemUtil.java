/*
 * The folder getters all go through folder, which resolves a fixed name under
 * getExternalFilesDir(null) of the application's context, so callers need no context and can
 * append a file name to the result. The screen size comes from the given context's display
 * metrics, and sdcardUsable reads the shared storage's state.
 */
package com.zhy.qianyan.utils;

import android.content.Context;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.zhy.qianyan.MainApplication;

import java.io.File;

/**
 * The folders where the React Native version keeps its files (each path ends with "/" and exists
 * once asked for), the screen's size and the shared storage's state.
 */
public class SystemUtil {

    private static String folder(String name) {
        // getExternalFilesDir(null) is the app's own directory on shared storage and is null when
        // that storage is unavailable; new File with a null parent then resolves the name as a
        // relative path.
        File dir = new File(MainApplication.getContext().getExternalFilesDir(null), name);
        // mkdirs also creates missing parents, so names such as "scrap/sticker" work; its result
        // is ignored, so a folder that exists already or can't be made still yields its path.
        dir.mkdirs();
        // For "cache" this gives the external files directory's path followed by "/cache/", ready
        // for a file name.
        return dir.getAbsolutePath() + "/";
    }

    public static String getCacheFolder() {
        return folder("cache");
    }

    /** Where a downloaded JS bundle is kept. */
    public static String getCacheBundleFolder() {
        return folder("bundle");
    }

    public static String getClubChatThemeFolder() {
        return folder("club_theme");
    }

    public static String getImageFolder() {
        return folder("image");
    }

    public static String getPhotoFolder() {
        return folder("photo");
    }

    public static String getCamera() {
        return folder("camera");
    }

    public static String getScrapStickerFolder() {
        return folder("scrap/sticker");
    }

    public static String getScrapFontFolder() {
        return folder("scrap/font");
    }

    public static String getScrapPaperFolder() {
        return folder("scrap/paper");
    }

    public static String getScrapJsonFolder() {
        return folder("scrap/json");
    }

    public static String getScrapAnimFolder() {
        return folder("scrap/anim");
    }

    public static String getScrapCardFolder() {
        return folder("scrap/card");
    }

    public static String getScrapBrushFolder() {
        return folder("scrap/brush");
    }

    public static String getScrapScreenShotFolder() {
        return folder("scrap/screenshot");
    }

    public static String getScrapScreenSmallShotFolder() {
        return folder("scrap/screenshot_small");
    }

    /** The screen's width and height in pixels. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Index 0 holds the width and index 1 the height.
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static boolean sdcardUsable() {
        // Only the mounted read-write state counts; MEDIA_MOUNTED_READ_ONLY gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
