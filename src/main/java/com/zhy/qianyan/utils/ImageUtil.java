package com.zhy.qianyan.utils;

import java.util.Locale;

/**
 * Kinds of the chat's pictures.
 */
public class ImageUtil {

    /** Whether a picture's extension ("gif", ".GIF") names a GIF. */
    public static boolean isGif(String extension) {
        return extension != null && extension.toLowerCase(Locale.ROOT).endsWith("gif");
    }
}
