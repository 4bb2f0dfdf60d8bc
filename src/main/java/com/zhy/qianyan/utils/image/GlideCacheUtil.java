package com.zhy.qianyan.utils.image;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;

/**
 * Clears Glide's image caches, memory and disk.
 */
public class GlideCacheUtil {

    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    /** The memory cache is cleared on the main thread, the disk cache off it. */
    public void clearImageAllCache(Context context) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(context).clearMemory();
            new Thread(() -> Glide.get(context).clearDiskCache()).start();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Glide.get(context).clearMemory());
            Glide.get(context).clearDiskCache();
        }
    }
}
