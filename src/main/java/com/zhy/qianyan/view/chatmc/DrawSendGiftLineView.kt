/*
 * Draws one anti-aliased yellow line, 1.5 dp wide, from (startX, startY) to (endX, endY) on each
 * draw pass, or nothing while isHidden is true.
 */
package com.zhy.qianyan.view.chatmc

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.signing.DensityUtils

/**
 * 自定义画线控件
 */
class DrawSendGiftLineView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    // 起始点：默认为（0，0）
    var startX = 0f
    var startY = 0f
    // 结束点
    var endX = startX
    var endY = startY
    var paint: Paint = Paint()
    var isHidden = false

    init {
        paint.color = Color.parseColor("#ffdd38") // 线的颜色
        paint.strokeWidth = DensityUtils.dp2px(1.5f) // 设置线宽
        paint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isHidden) return
        canvas.drawLine(startX, startY, endX, endY, paint)
    }
}
