package com.oblevel.sdk.news.ui.share

import android.graphics.Bitmap

import java.io.ByteArrayOutputStream

/**
 * bmp to byteArray
 * @param bmp 图片的bitmap
 */
fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray? {
    val output = ByteArrayOutputStream()
    // PNG is lossless, so the quality value of 100 has no effect on the output.
    bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
    if (needRecycle) {
        // Recycling after compress is safe because the bytes are already written to output.
        bmp.recycle()
    }
    val result = output.toByteArray()
    try {
        output.close()
    } catch (e: Throwable) {
        e.printStackTrace()
    }
    return result
}
