package com.zhy.qianyan.scrap.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Nine-patches made in code from a plain bitmap, as the scrap cards and club themes stretch their
 * frames.
 */
public class NinePatchBitmapFactory {

    /** The bitmap as a nine-patch whose middle, from left to right and top to bottom, stretches. */
    public static NinePatchDrawable createNinePathWithCapInsets(Resources res, Bitmap bitmap, int left, int top,
                                                                int right, int bottom, String srcName) {
        ByteBuffer chunk = ByteBuffer.allocate(84).order(ByteOrder.nativeOrder());
        chunk.put((byte) 1).put((byte) 2).put((byte) 2).put((byte) 9);
        for (int i = 0; i < 7; i++) {
            chunk.putInt(0);
        }
        chunk.putInt(left).putInt(right).putInt(top).putInt(bottom);
        for (int i = 0; i < 9; i++) {
            chunk.putInt(1);
        }
        return new NinePatchDrawable(res, bitmap, chunk.array(), new Rect(), srcName);
    }
}
