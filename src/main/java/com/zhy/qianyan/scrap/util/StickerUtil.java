/*
 * Holds sticker type keys and three text alignment codes (0, 1, 2); stickerType is a mutable
 * static field shared by every user of this class.
 */
package com.zhy.qianyan.scrap.util;

public class StickerUtil {
    public static String stickerType;

    public final static String PLAN = "plan";
    public final static String DATE = "date";
    public final static String LOCATION = "location";
    public final static String PHOTOS = "photos";
    public final static String CARD = "card";
    public final static String STICKERS = "stickers";
    public final static String TEXTS = "texts";

    public final static int TEXT_START = 0;
    public final static int TEXT_CENTER = 1;
    public final static int TEXT_END = 2;
}
