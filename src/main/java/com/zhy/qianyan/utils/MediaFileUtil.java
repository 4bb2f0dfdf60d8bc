package com.zhy.qianyan.utils;

import java.net.URLConnection;

/**
 * A file's kind (image, audio, video) by the MIME type of its name.
 */
public class MediaFileUtil {

    private static String mimeType(String path) {
        String type = URLConnection.guessContentTypeFromName(path.toLowerCase());
        return type == null ? "" : type;
    }

    public static boolean isImageFileType(String path) {
        return mimeType(path).startsWith("image/");
    }

    public static boolean isAudioFileType(String path) {
        return mimeType(path).startsWith("audio/");
    }

    public static boolean isVideoFileType(String path) {
        return mimeType(path).startsWith("video/");
    }
}
