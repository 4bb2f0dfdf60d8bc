package app.image.transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import coil.decode.DecodeUtils
import kotlin.math.roundToInt
import coil.size.Dimension
import coil.size.Scale
import coil.size.Size

/**
 * A [Transformation] that rounds the corners of the source bitmap.
 *
 * @param topLeft The radius of the top left corner or 0 if the corner should not be rounded.
 * @param topRight The radius of the top right corner or 0 if the corner should not be rounded.
 * @param bottomLeft The radius of the bottom left corner or 0 if the corner should not be rounded.
 * @param bottomRight The radius of the bottom right corner or 0 if the corner should not be rounded.
 */
class RoundedCornersTransformation(
    private val topLeft: Float = 0f,
    private val topRight: Float = 0f,
    private val bottomLeft: Float = 0f,
    private val bottomRight: Float = 0f,
) : Transformation {

    /**
     * Negative radii are rejected at construction with an IllegalArgumentException; zero leaves a
     * corner square.
     */
    init {
        require(topLeft >= 0 && topRight >= 0 && bottomLeft >= 0 && bottomRight >= 0) { "All radii must be >= 0." }
    }

    /**
     * All four radii are part of the key, so instances with different radii never share a key.
     */
    override val key = "${RoundedCornersTransformation::class.java.name}-$topLeft,$topRight,$bottomLeft,$bottomRight"

    override fun transform(input: Bitmap, size: Size): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

        // Get the output bitmap dimensions.
        val output: Pair<Int, Int>
        // ORIGINAL keeps the input's own dimensions, so no scaling is needed.
        if (size == Size.ORIGINAL) {
            output = input.width to input.height
        } else {
            val sizeWidth = size.width
            val sizeHeight = size.height
            output = when {
                // Fast path: we can skip scaling the input if both target dimensions are defined.
                sizeWidth is Dimension.Pixels && sizeHeight is Dimension.Pixels -> {
                    sizeWidth.px to sizeHeight.px
                }
                // Calculate the output dimensions.
                else -> {
                    // A dimension not given in pixels is passed as Int.MIN_VALUE. The one
                    // multiplier is applied to both sides, keeping the input's aspect ratio.
                    val multiplier = DecodeUtils.computeSizeMultiplier(
                        input.width,
                        input.height,
                        if (sizeWidth is Dimension.Pixels) sizeWidth.px else Int.MIN_VALUE,
                        if (sizeHeight is Dimension.Pixels) sizeHeight.px else Int.MIN_VALUE,
                        Scale.FILL,
                    )
                    (multiplier * input.width).roundToInt() to (multiplier * input.height).roundToInt()
                }
            }
        }

        // Create a new bitmap that will contain the rounded corners.
        val (outputWidth, outputHeight) = output
        // Bitmap.config can be null; ARGB_8888 is used then so the output still has an alpha
        // channel.
        val outputConfig = input.config ?: Bitmap.Config.ARGB_8888
        val outputBitmap = Bitmap.createBitmap(outputWidth, outputHeight, outputConfig)

        // Setup the canvas and paint.
        val canvas = Canvas(outputBitmap)
        // Everything outside the rounded path must stay fully transparent.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

        // Compute matrix to scale the input to the output dimensions.
        val multiplier = DecodeUtils.computeSizeMultiplier(
            input.width,
            input.height,
            outputWidth,
            outputHeight,
            Scale.FILL,
        ).toFloat()
        // The overflow is split evenly to centre the scaled input. For example, with multiplier
        // 1.0, a 200x100 input and 100x100 output give dx = -100, a shift of -50.
        val dx = outputWidth - multiplier * input.width
        val dy = outputHeight - multiplier * input.height
        // setTranslate then preScale means points are scaled first, then translated.
        val matrix = Matrix().apply {
            setTranslate(dx / 2, dy / 2)
            preScale(multiplier, multiplier)
        }

        // Compose the two images together.
        val shader = BitmapShader(input, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply {
            // CLAMP repeats edge pixels if the scaled input doesn't fully cover the output.
            setLocalMatrix(matrix)
        }
        paint.shader = shader

        // Create the round rect path and draw it to the output bitmap.
        val radii = floatArrayOf(
            topLeft,
            topLeft,
            topRight,
            topRight,
            bottomRight,
            bottomRight,
            bottomLeft,
            bottomLeft,
        )
        val rect = RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
        // addRoundRect takes x/y radius pairs clockwise from top-left, which is why bottomRight
        // comes before bottomLeft.
        val path = Path().apply { addRoundRect(rect, radii, Path.Direction.CW) }
        canvas.drawPath(path, paint)

        return outputBitmap
    }

    /**
     * Equality uses the same four radii as the key, keeping equals, hashCode and key consistent.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is RoundedCornersTransformation ->
                topLeft == other.topLeft && topRight == other.topRight && bottomLeft == other.bottomLeft && bottomRight == other.bottomRight
            else -> false
        }
    }

    override fun hashCode() = 31 * (31 * (31 * topLeft.hashCode() + topRight.hashCode()) + bottomLeft.hashCode()) + bottomRight.hashCode()
}
