package com.zhy.qianyan.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Files of the React Native version's screens: existence, text content, copies, and the gallery's
 * notice of a saved picture.
 */
public class FileUtil {

    public static boolean doesExisted(String path) {
        return path != null && new File(path).exists();
    }

    /** The file's text, or "" when it can't be read. */
    public static String getFileValue(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    public static long getFileLength(String path) {
        return new File(path).length();
    }

    /** Copies the file to the path; false when that fails. */
    public static boolean saveFile(File file, String path) {
        try {
            File target = new File(path);
            target.getParentFile().mkdirs();
            Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Tells the media scanner of a picture saved at the path, so the gallery shows it. */
    public static void remindAlbumRefresh(Context context, String path) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }
}
