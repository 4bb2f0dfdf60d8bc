/*
 * Strokes one rectangle over whatever lies beneath; nothing is drawn until drawBarcodeRect is
 * first called, and each later call replaces the rectangle and redraws.
 */
package com.zhy.qianyan.utils.scan

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** Lies over the camera preview and frames the code that was found. */
class ScanOverlay @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GREEN
        style = Paint.Style.STROKE
        // The stroke is 3 dp in pixels, e.g. 6 px at density 2.
        strokeWidth = 3 * resources.displayMetrics.density
    }

    private var barcodeRect: RectF? = null

    /**
     * The rectangle is kept as passed, not copied, so later changes to it show on the next draw.
     */
    fun drawBarcodeRect(rect: RectF) {
        barcodeRect = rect
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        barcodeRect?.let { canvas.drawRect(it, paint) }
    }
}
