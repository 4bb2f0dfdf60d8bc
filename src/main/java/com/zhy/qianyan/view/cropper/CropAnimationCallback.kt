/*
 * Animates a CropImageView's rotation and scale: start sets isAnimating, each update interpolates
 * angle from startX and scale from startY by the fraction and redraws, and finish applies the end
 * values, lays the view out again and clears the flag.
 */
package com.zhy.qianyan.view.cropper

import animation.ClickListener

class CropAnimationCallback(private val cropView: CropImageView,
                            private val startX: Float,
                            private val deltaX: Float,
                            private val startY: Float,
                            private val deltaY: Float,
                            private val endAngle: Float,
                            private val endScale: Float) : ClickListener {
    override fun onAnimationFinished() {
        cropView.apply {
            // The modulo keeps the angle under one full turn, e.g. 450 becomes 90.
            angle = endAngle % 360
            scale = endScale
            setupLayout(viewWidth, viewHeight)
            isAnimating = false
        }
    }

    override fun onAnimationStarted() {
        cropView.isAnimating = true
    }

    override fun onAnimationUpdated(fraction: Float) {
        cropView.apply {
            angle = startX + deltaX * fraction
            scale = startY + deltaY * fraction
            updateMatrix()
            invalidate()
        }
    }

}
