/*
 * Groups small image helpers: an argument check, a comparator that orders nulls first, and
 * EXIF-based rotation of a decoded bitmap. The object is also a Coil request listener, so it can
 * be passed where a listener is expected.
 */
package app.image

import coil.request.ImageRequest
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.app.Application
import java.io.IOException

object ImageUtils : ImageRequest.Listener {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var application: Application

    /**
     * Throws IllegalArgumentException with no message when false, and otherwise does nothing.
     */
    fun checkArgument(expression: Boolean) {
        if (!expression) {
            throw IllegalArgumentException()
        }
    }

    /**
     * 比较两个 [Comparable] 对象。null 安全，null 对象被认为比非 null 对象小。
     *
     * @param v1 第一个值
     * @param v2 第二个值
     * @return `v1 < v2` 为负数, `v1 > v2` 为正数，相等时为零
     */
    fun <T : Comparable<*>> compareNullable(v1: T?, v2: T?): Int {
        // The identity check runs before the null checks so that two nulls compare as 0.
        if (v1 === v2) return 0
        if (v1 == null) return -1 else if (v2 == null) return 1
        // The cast is unchecked, so values of unrelated types can still fail inside compareTo.
        return (v1 as Comparable<Any?>).compareTo(v2)
    }

    /**
     * 通过 Exif 修正 Bitmap 方向
     */
    fun rotateByExif(file: String?, bitmap: Bitmap?): Bitmap? {
        // A null or empty path, or a null bitmap, yields null rather than the input.
        if (file.isNullOrEmpty()) {
            return null
        }
        if (bitmap == null) {
            return null
        }
        var actualBitmap = bitmap
        try {
            val exif = ExifInterface(file)
            val orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL
            )
            // Only the three pure rotations are handled, so mirrored orientations map to 0 and the
            // bitmap is returned unchanged.
            val degrees = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                else -> 0f
            }
            if (degrees != 0f) {
                // A 4000x3000 bitmap tagged ROTATE_90 becomes 3000x4000, and the input bitmap is
                // recycled, so callers must use only the returned one.
                val adjustedBitmap = Bitmap.createBitmap(
                    actualBitmap, 0, 0, actualBitmap.width, actualBitmap.height,
                    Matrix().also { it.postRotate(degrees) }, false
                )
                if (!actualBitmap.isRecycled) {
                    actualBitmap.recycle()
                }
                actualBitmap = adjustedBitmap
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return actualBitmap
    }
}
