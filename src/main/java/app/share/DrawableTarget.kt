/*
 * Turns a Coil image result into a Bitmap at the drawable's intrinsic size and passes it to
 * imageSaver. A failed load calls fallbackSaver with null instead. Success and failure go to
 * separate savers, so a caller can route them differently.
 */
package app.share

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import coil.target.Target

class DrawableTarget(
    private val fallbackSaver: ImageSaver,
    private val imageSaver: ImageSaver,
) : Target {
    override fun onSuccess(drawable: Drawable) {
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight
        val bitmap =
            when (drawable) {
                is BitmapDrawable -> {
                    // 将 BitmapDrawable 转换为 Bitmap
                    val original = drawable.bitmap ?: throw IllegalArgumentException("bitmap is null")
                    // A bitmap that is already at the intrinsic size is passed on as it is.
                    // Otherwise it is rescaled: a 200x100 bitmap whose drawable reports 100x50
                    // becomes a new 100x50 bitmap.
                    if (width == original.width && height == original.height) {
                        original
                    } else {
                        // 如果尺寸不同，需要缩放 Bitmap
                        Bitmap.createScaledBitmap(original, width, height, true)
                    }
                }
                else -> {
                    // 将其他类型的 Drawable 转换为 Bitmap
                    val bounds = drawable.bounds
                    val left = bounds.left
                    val top = bounds.top
                    val right = bounds.right
                    val bottom = bounds.bottom
                    // 创建空的 Bitmap，并使用 Canvas 将其绘制到 Bitmap 上
                    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
                        // The drawable is drawn from the origin so that it fills the new bitmap.
                        // Its earlier bounds are then restored, so anything else that draws it is
                        // not moved.
                        drawable.setBounds(0, 0, width, height)
                        drawable.draw(Canvas(it))
                        drawable.setBounds(left, top, right, bottom)
                    }
                }
            }
        imageSaver.invoke(bitmap)
    }

    @Suppress("EmptyFunctionBlock")
    override fun onStart(drawable: Drawable?) {
    }

    override fun onError(drawable: Drawable?) {
        fallbackSaver.invoke(null)
    }
}
