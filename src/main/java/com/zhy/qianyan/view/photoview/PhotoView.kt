/*
 * Shows the image fitted until a touch with two or more pointers arrives; then the view switches
 * to matrix scaling, and each pinch step rebuilds the image matrix as the saved fitted matrix
 * scaled about the view's centre. Every touch is consumed.
 */
package com.zhy.qianyan.view.photoview

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * The photo viewer's picture: fitted to the view, and zoomed by a pinch between its own size and
 * three times it.
 */
class PhotoView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    private var scale = 1f

    private val baseMatrix = Matrix()

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // E.g. at 2.5 a pinch factor of 1.5 gives 3.75, which is held at 3.
            scale = (scale * detector.scaleFactor).coerceIn(1f, 3f)
            imageMatrix = Matrix(baseMatrix).apply { postScale(scale, scale, width / 2f, height / 2f) }
            return true
        }
    })

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.pointerCount > 1 && scaleType != ScaleType.MATRIX) {
            // Copied while imageMatrix still holds the fitted transform, so the picture does not
            // jump when the scale type changes.
            baseMatrix.set(imageMatrix)
            scaleType = ScaleType.MATRIX
            imageMatrix = Matrix(baseMatrix)
        }
        scaleDetector.onTouchEvent(event)
        return true
    }
}
