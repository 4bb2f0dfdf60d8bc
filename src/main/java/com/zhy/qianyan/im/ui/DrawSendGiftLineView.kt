/*
 * Draws one antialiased yellow line, 1.5 dp wide, between a start point and an end point that
 * callers set. Both drawLine overloads store the coordinates, clear the hidden flag and call
 * invalidate so that onDraw repaints. hideLine only sets the flag, and onDraw then skips the line.
 * The start point stays at (0,0) until the four-argument overload moves it, so the two-argument
 * overload draws from the view's top-left corner.
 */
package com.zhy.qianyan.im.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.signing.DensityUtils
import com.zhy.qianyan.utils.ScreenUtils

class DrawSendGiftLineView : View {
    constructor(context: Context) : super(context) {
        // Kotlin runs the property initializers, paint among them, before this body, so paint
        // already exists here.
        paint.color = Color.parseColor("#ffdd38")
        paint.strokeWidth = DensityUtils.dp2px(context,1.5f).toFloat()
        paint.isAntiAlias = true

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // While hidden, only super.onDraw runs, so the view shows its background and no line.
        if (isHideLine) {
            return
        }
        canvas.drawLine(startX, startY, stopX, stopY, paint)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        paint.color = Color.parseColor("#ffdd38")
        paint.strokeWidth = DensityUtils.dp2px(context,1.5f).toFloat()
        paint.isAntiAlias = true
    }

    private var screenWidth = ScreenUtils.getScreenWidth(context)
    private var screenHeight = ScreenUtils.getScreenHeight(context)
    var paint = Paint()
    private var startX = 0f
    private var startY = 0f
    /**
     * The end point starts equal to the start point, so the line has zero length until a drawLine
     * call moves it.
     */
    private var stopX = startX
    private var stopY = startY
    private var isHideLine = false

    fun drawLine(stopX: Int, stopY: Int) {
        this.isHideLine = false
        this.stopX = stopX.toFloat()
        this.stopY = stopY.toFloat()
        //刷新界面，调用onDraw()
        invalidate()
    }

    fun hideLine(){
        this.isHideLine = true
        invalidate()
    }

    /**
     * All coordinates are in this view's own canvas pixels. Only this overload changes the start
     * point.
     */
    fun drawLine(startX:Float,startY:Float,stopX:Int,stopY:Int){
        this.isHideLine = false
        this.startX = startX
        this.startY = startY
        this.stopX = stopX.toFloat()
        this.stopY = stopY.toFloat()
        invalidate()
    }
}
