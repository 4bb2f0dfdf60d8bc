package app.image.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import coil.size.Size

/**
 * Lays one colour over the whole image, e.g. a translucent black that keeps text on a club's
 * background readable.
 */
class ColorOverlayTransformation(private val color: Int) : coil.transform.Transformation {
    override val cacheKey = "${ColorOverlayTransformation::class.java.name}-$color"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val output = input.copy(input.config ?: Bitmap.Config.ARGB_8888, true)
        Canvas(output).drawColor(color)
        return output
    }
}
