package com.zhy.qianyan.utils;

/**
 * Kinds of the chat's pictures.
 */
public class ImageUtil {

    /** Whether a picture's extension ("gif", ".GIF") names a GIF. */
    public static boolean isGif(String extension) {
        return extension != null && extension.toLowerCase().endsWith("gif");
    }
}
