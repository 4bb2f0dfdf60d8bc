/*
 * Draws its text through a sliding linear gradient to make a shimmer. onSizeChanged builds the
 * gradient and matrix once from the measured width. Each onDraw then shifts the gradient sideways
 * for the next frame and schedules a redraw 50 ms later.
 */
package app.scrap.sticker

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class ShimmerView : AppCompatTextView {

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)


    private var mShimmerWidth = 0
    private var mShimmerOffset = 0
    private var mGradient: LinearGradient? = null
    private var mMatrix: Matrix? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 如果没有获取到就不需要处理
        if (mMatrix == null) return

        // 更新偏移量
        mShimmerOffset += mShimmerWidth / 10
        // Each frame moves the band by a tenth of the width. With width 200, the offset climbs 20,
        // 40 and so on up to 420, which exceeds 400 and wraps to -200, so the band re-enters from
        // the left.
        if (mShimmerOffset > mShimmerWidth * 2) {
            // 重置偏移量
            mShimmerOffset = -mShimmerWidth
        }

        // 矩阵移动
        mMatrix?.setTranslate(mShimmerOffset.toFloat(), 0F)
        // 更新shader
        mGradient?.setLocalMatrix(mMatrix)
        // 刷新间隔
        postInvalidateDelayed(50)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // 尺寸改变触发 初始化
        if (mShimmerWidth == 0) {
            mShimmerWidth = measuredWidth
            // A zero width leaves the gradient and matrix null, so onDraw skips the effect, and
            // the next size change tries again.
            if (mShimmerWidth > 0) {
                // 创建 shader
                mGradient = LinearGradient(
                    -mShimmerWidth.toFloat(), 0f, 0f, 0f,
                    intArrayOf(0x8B000000.toInt(), 0x00000000, 0x8B000000.toInt()),
                    floatArrayOf(0f, 0.5f, 1f), Shader.TileMode.CLAMP
                )
                // 字体设置shader
                paint.shader = mGradient
                // 创建矩阵对象
                mMatrix = Matrix()
            }
        }
    }
}
