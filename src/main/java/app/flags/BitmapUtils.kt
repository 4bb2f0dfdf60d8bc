/*
 * Decodes image files into Bitmaps sized for the screen and, when zoomable, for the GL texture
 * limit, and writes Bitmaps or drawn Views to JPEG or PNG files. decodeSampled reads only the
 * image bounds, chooses a sample size, then calls decodeBitmap with retries. decodeFileWithRetry
 * first checks the file with isValidImage, then decodes at full size and shrinks further after
 * each out-of-memory error. captureView draws a View into a Bitmap from createBitmapSafe, and
 * saveViewToFile hands that Bitmap to saveBitmap. The only shared state is the texture limit
 * cached in GlLimits.
 */
package app.flags

import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.graphics.Bitmap.Config
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.opengl.GLES10
import android.view.View
import com.zhy.qianyan.core.utils.DeviceInfoUtils
import gl.GlLimits
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object BitmapUtils {

    /**
     * 保存Bitmap
     *
     * @param strFile 文件名
     * @return 是否保存成功
     */
    fun saveBitmap(strFile: String?, bmp: Bitmap?): Boolean {
        if (bmp == null) {
            return false
        }
        var ret = false
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(strFile)
            val strFileLowerCase = strFile?.lowercase()
            // The lower-cased name picks the format: names ending in jpeg or jpg are written as
            // JPEG and png as PNG, both at quality 100. Any other ending compresses nothing, but
            // the stream is still flushed and true is returned.
            if (strFileLowerCase?.endsWith("jpeg") == true || strFileLowerCase?.endsWith("jpg") == true) {
                bmp.compress(CompressFormat.JPEG, 100, fos)
            } else if (strFileLowerCase?.endsWith("png") == true) {
                bmp.compress(CompressFormat.PNG, 100, fos)
            }
            fos.flush()
            ret = true
            // Only requests a collection; bmp is not recycled here, so the caller still owns it.
            if (!bmp.isRecycled) {
                System.gc()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception returns false, including a null or unwritable path that fails in the
            // FileOutputStream constructor. The finally block still closes the stream if it was
            // opened.
            return false
        } finally {
            try {
                fos?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return ret
    }

    /**
     * Decodes the whole file in RGB_565, which uses two bytes per pixel, at the given sample size.
     * An OutOfMemoryError is swallowed and gives null, as does a file that cannot be decoded.
     */
    fun decodeBitmap(src: String?, inSampleSize: Int = 1): Bitmap? {
        var bmp: Bitmap? = null
        val options = BitmapFactory.Options()
        options.inPreferredConfig = Config.RGB_565
        options.inSampleSize = inSampleSize
        try {
            bmp = BitmapFactory.decodeFile(src, options)
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        }
        if (null != bmp) {
            if (bmp != options.inBitmap && null != options.inBitmap) {
                options.inBitmap!!.recycle()
                options.inBitmap = null
            }
        }
        return bmp
    }

    fun decodeSampled(src: String?, zoomable: Boolean): Bitmap? {
        var inSampleSize = 1
        // These are indexes into TARGETS_IN: 0 for wide strips, 1 for tall strips and 2 for
        // ordinary images.
        val SIZE_IN_II = 0
        val SIZE_IN_I = 1
        val SIZE_IN_I_OUT = 2
        val I_2 = 1.414
        var bmp: Bitmap? = null
        // 首先不加载图片,仅获取图片尺寸
        val options = BitmapFactory.Options()
        // 当inJustDecodeBounds设为true时,不会加载图片仅获取图片尺寸信息
        options.inJustDecodeBounds = true

        // 结合屏幕像素的目标尺寸：横向长图、纵向长图、普通图片
        val TARGETS_IN = arrayOf(
            intArrayOf(DeviceInfoUtils.getScreenWidthInPx() * 2, DeviceInfoUtils.getScreenHeightInPx()), intArrayOf(DeviceInfoUtils.getScreenWidthInPx(), DeviceInfoUtils.getScreenHeightInPx() * 2),
            intArrayOf((DeviceInfoUtils.getScreenWidthInPx() * I_2).toInt(), (DeviceInfoUtils.getScreenHeightInPx() * I_2).toInt())
        )
        var target: IntArray? = null
        val bmp_info = IntArray(2)
        BitmapFactory.decodeFile(src, options)
        bmp_info[0] = options.outWidth
        bmp_info[1] = options.outHeight
        // A zero dimension, such as after a failed bounds decode, gives a ratio of 0, so the
        // ordinary target is chosen. Example: a 6000x1000 image has ratio 6, which is at least 5,
        // so the target twice the screen width is used.
        val ratio = if (bmp_info[1] == 0) 0f else bmp_info[0] * 1f / bmp_info[1]
        val ratio_2 = if (bmp_info[0] == 0) 0f else bmp_info[1] * 1f / bmp_info[0]
        if (ratio >= 5f) {
            target = TARGETS_IN[SIZE_IN_II]
        } else if (ratio_2 >= 5f) {
            target = TARGETS_IN[SIZE_IN_I]
        } else {
            target = TARGETS_IN[SIZE_IN_I_OUT]
        }
        var height = target[1]
        var width = target[0]
        val bmp_h = options.outHeight
        val bmp_w = options.outWidth
        // 尽量等比缩放
        if (bmp_w > 0 && bmp_h > 0 && (height > 0 || width > 0)) {
            // If one target side is not positive, it is derived from the other using the image's
            // aspect ratio and rounded to the nearest integer.
            if (height <= 0) {
                height = ((width * bmp_h).toFloat() / bmp_w + 0.5f).toInt()
            } else if (width <= 0) {
                width = ((height * bmp_w).toFloat() / bmp_h + 0.5f).toInt()
            }

            if (bmp_h > height || bmp_w > width) {
                // The sample starts as the smaller of the two rounded per-axis ratios, so the
                // less-reduced side still meets its target. A result of 0 from rounding becomes 1.
                val v1 = Math.round(bmp_h.toFloat() / height)
                val v2 = Math.round(bmp_w.toFloat() / width)
                inSampleSize = if (v1 >= v2) v2 else v1
                if (inSampleSize == 0) {
                    inSampleSize = 1
                }

                val bmp_pixels = (bmp_w * bmp_h).toFloat()
                val expect_pixels = (width * height * 2).toFloat()
                // The sample then grows until the decoded pixel count is at most twice the target
                // area. Example: a 4000x3000 image against a 1527x3308 target gives v1 =
                // round(0.91) = 1 and v2 = round(2.62) = 3, so the sample starts at 1. Since
                // 12,000,000 pixels exceed 10,102,632, the loop stops at 2, leaving 3,000,000
                // pixels.
                while (bmp_pixels / (inSampleSize * inSampleSize) > expect_pixels) {
                    ++inSampleSize
                }
            }
        }
        if (zoomable) {
            // 最大纹理尺寸只查询一次并缓存
            var max = GlLimits.maxTextureSize
            // A non-positive cached value triggers the query, which needs a current GL context on
            // the calling thread. If the query still yields 0, the clamp below is skipped and the
            // next call queries again.
            if (max <= 0) {
                val i = IntArray(1)
                GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, i, 0)
                max = i[0]
                GlLimits.maxTextureSize = max
            }
            if (max > 0 && (bmp_w > inSampleSize || bmp_h > inSampleSize)) {
                // Raises the sample until both decoded sides fit within max, then rounds it up to
                // a power of two. Example: a 10000x3000 image with max 4096, starting at 1, tries
                // 2 (5000 is too wide) and then 3 (3333 fits), and 3 is raised to 4.
                while (true) {
                    if (!(bmp_w.toFloat() / inSampleSize > max) && !(bmp_h.toFloat() / inSampleSize > max)) {
                        // Because infix and binds tighter than ==, this tests x and (x - 1)
                        // against zero, which holds only for powers of two.
                        if (inSampleSize and inSampleSize - 1 == 0) {
                            break
                        }

                        while (inSampleSize and inSampleSize - 1 != 0) {
                            ++inSampleSize
                        }
                        break
                    }
                    ++inSampleSize
                }
            }
        }
        // 按上面算出的采样大小解码；解码失败时再重试最多 5 次
        bmp = decodeBitmap(src, inSampleSize)
        var retry = 5
        // Every retry uses the same sample size, so there are at most six attempts, and null is
        // returned if all fail.
        while (null == bmp && retry > 0) {
            retry--
            bmp = decodeBitmap(src, inSampleSize)
        }
        return bmp
    }

    /**
     * 保存当前视图
     *
     * @param file 绝对路径包括文件名后缀
     */
    fun saveViewToFile(view: View, file: String): Boolean {
        var saveSuccess = false
        try {
            // A View with no size, or a failed allocation, returns false before anything is
            // written.
            val bitmap = captureView(view) ?: return false
            saveBitmap(file, bitmap)
            // Success is judged by the file existing afterwards, not by the value saveBitmap
            // returns, so a file left from earlier also counts.
            saveSuccess = File(file).exists()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return saveSuccess
    }

    /**
     * 截取当前视图
     */
    fun captureView(view: View): Bitmap? {
        // The View is drawn at its current laid-out size. The Bitmap's config depends on which
        // allocation in createBitmapSafe succeeded, and the caller owns the result.
        if (view.width > 0 && view.height > 0) {
            val bitmap = createBitmapSafe(view.width, view.height)
                ?: return null
            val canvas = Canvas(bitmap)
            view.draw(canvas)
            return bitmap
        }
        return null
    }

    fun decodeFileWithRetry(srcFile: String): Bitmap? {
        var bitmap: Bitmap? = null
        var b = false
        val exists = File(srcFile).exists()
        if (!exists) {
            return null
        }
        try {
            // isValidImage reads and closes this stream, so a second stream is opened below for
            // the real decode.
            b = isValidImage(FileInputStream(srcFile))
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        if (!b) {
            return null
        }
        var `is`: InputStream? = null
        try {
            `is` = FileInputStream(srcFile)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        if (`is` == null) {
            return null
        }
        val MAX_OOM_COUNT = 10
        val options = BitmapFactory.Options()
        options.inSampleSize = 1
        options.inJustDecodeBounds = false
        var i = 0
        // The first decode is at full size. Each OutOfMemoryError doubles inSampleSize (1, 2, 4,
        // ...) and tries again, up to ten attempts, stopping at the first decode that does not
        // throw.
        while (i < MAX_OOM_COUNT) {
            try {
                bitmap = BitmapFactory.decodeStream(`is`, null, options)
                try {
                    `is`.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                break
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
                options.inSampleSize = options.inSampleSize * 2
                try {
                    if (bitmap != null && !bitmap.isRecycled) {
                        bitmap.recycle()
                        bitmap = null
                    }
                    System.gc()
                } catch (ev: Exception) {
                    ev.printStackTrace()
                }
            }
            ++i
        }
        return bitmap
    }

    /**
     * Decodes bounds only. Closing the BufferedInputStream also closes the stream passed in.
     * Returns true only when both sizes are positive, so an undecodable stream, or an exception
     * while reading, returns false.
     */
    fun isValidImage(`is`: FileInputStream?): Boolean {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        var bis: InputStream? = null
        try {
            bis = BufferedInputStream(`is`)
            BitmapFactory.decodeStream(bis, null, options)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (bis != null) {
                try {
                    bis.close()
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }
        }
        return options.outHeight > 0 && options.outWidth > 0
    }

    /**
     * Tries ARGB_8888 (4 bytes per pixel), then ARGB_4444 (2), then ALPHA_8 (1), moving on only
     * after an OutOfMemoryError, and returns null if all three fail. Non-positive sizes throw
     * IllegalArgumentException, which is not caught here.
     */
    fun createBitmapSafe(width: Int, height: Int): Bitmap? {
        var bmp: Bitmap? = null
        try {
            bmp = Bitmap.createBitmap(width, height, Config.ARGB_8888)
        } catch (e1: OutOfMemoryError) {
        }
        if (bmp != null) {
            return bmp
        }
        try {
            bmp = Bitmap.createBitmap(width, height, Config.ARGB_4444)
        } catch (e2: OutOfMemoryError) {
        }
        if (bmp != null) {
            return bmp
        }
        try {
            bmp = Bitmap.createBitmap(width, height, Config.ALPHA_8)
        } catch (e3: OutOfMemoryError) {
        }
        return bmp
    }
}
