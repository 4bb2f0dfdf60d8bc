package com.zhy.qianyan.utils;

import java.util.UUID;

/**
 * Unique names for the files that the React Native version's screens write.
 */
public class IOLib {

    public static String UUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** A unique file name with the given extension, e.g. ".jpg". */
    public static String extractUUIdName(String extension) {
        return UUID() + extension;
    }
}
