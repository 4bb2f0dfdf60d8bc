package app.image.transform

import android.graphics.Bitmap
import coil.size.Size

/**
 * Transforms a [Bitmap] into a new one.
 */
interface Transformation {

    /**
     * A string that identifies this transformation and its parameters.
     */
    val key: String

    /**
     * Apply a transformation to [input].
     *
     * @param input The [Bitmap] to apply the transformation to.
     * @param size The size that [input] should be transformed to.
     */
    fun transform(input: Bitmap, size: Size): Bitmap
}
