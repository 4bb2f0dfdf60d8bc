/*
 * Holds one untyped value and, depending on what that value is, serves either as the brush-panel
 * callback for an EditScrapActivity or as a Gson constructor for empty EnumSets. The brush
 * callbacks cast the value to the activity and work on its brush view: showing or hiding the
 * panel, hiding the last visible stroke and repainting, or un-hiding the first hidden stroke and
 * painting it again. The construct method instead reads the value as a reflective Type. Each
 * method casts the value on its own, so only the methods that match the held value can be called
 * without a ClassCastException.
 */
package app.data.continuation

import com.google.gson.internal.ObjectConstructor
import app.material.MaterialLoader
import app.scrap.ScrapBrushPanelCallback
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import com.google.gson.JsonIOException
import com.zhy.qianyan.core.data.api.ScrapService
import com.zhy.qianyan.ui.scrap.EditScrapActivity
import com.zhy.qianyan.view.scrap.bean.BrushPointBeans
import java.lang.reflect.ParameterizedType
import java.util.EnumSet

/**
 * 手帐数据源
 */
class ScrapDataSource(@JvmField val value: Any) :
    ScrapBrushPanelCallback, ObjectConstructor<Any> {

    /**
     * Stores the service as the untyped value; the activity and Type casts in the other methods
     * would then fail on this instance.
     */
    constructor(scrapService: ScrapService) : this(scrapService as Any)

    // ==================================================================================
    // 笔刷选择器的回调；
    // ==================================================================================

    //关闭笔刷触摸
    override fun onShow() {
        val mActivity = value as EditScrapActivity
        // Turns off the brush view's own touch handling while letting every other canvas element
        // take touches.
        mActivity.brushCanvas().binding!!.brushView.setTouchEvent(false)
        mActivity.brushCanvas().setAllCanTouch(true)
    }

    //切换笔刷面板的显示
    override fun onHide() {
        val mActivity = value as EditScrapActivity
        mActivity.setMode(3)
        // Without a loaded resource config there are no brush types to show, so the panel is
        // neither shown nor hidden, though the mode has already been set.
        if (mActivity.resourceConfig == null) return
        if (mActivity.mBinding.brushPanel.visibility == View.VISIBLE)
            mActivity.mBinding.brushPanel.hide()
        else {
            mActivity.mBinding.brushPanel.setTypes(mActivity, mActivity.resourceConfig!!.brushTypeList)
            mActivity.mBinding.brushPanel.show()
        }
    }

    /**
     * 恢复第一个被隐藏的笔刷并绘制
     */
    override fun onReset() {
        //获取笔刷view
        val mActivity = value as EditScrapActivity
        val canvasView = mActivity.brushCanvas().binding!!
        val brushView = canvasView.brushView
        val brushBeans = brushView.brushBeans
        if (brushBeans != null && brushBeans.size > 0) {
            // If no stroke is hidden, this freshly built bean stays in use, and its type decides
            // which branch runs.
            var mBrushPointBeans = BrushPointBeans()
            for (i in 0 until brushBeans.size) {
                val brushPointBeans = brushBeans[i]
                if (brushPointBeans.hide) {
                    mBrushPointBeans = brushPointBeans
                    mBrushPointBeans.hide = false
                    break
                }
            }
            val type = mBrushPointBeans.type
            when (type) {
                "nitepen" -> {
                    val pointBeanList = mBrushPointBeans.list
                    val pointBeanList1 = mBrushPointBeans.list
                    val size = pointBeanList.size
                    val colorStr = mBrushPointBeans.color
                    val alpha = mBrushPointBeans.alpha
                    val strokeWidth = mBrushPointBeans.dia
                    // 设置画笔颜色
                    var color = Color.BLACK // 默认为黑色
                    // Only strings of seven or more characters are parsed; a parse failure is
                    // logged and the colour stays black.
                    if (colorStr.isNotEmpty() && colorStr.length >= 7) {
                        try {
                            color = Color.parseColor(colorStr)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    brushView.paint.setColor(color)
                    brushView.paint.setAlpha(alpha)
                    brushView.paint.setStrokeWidth(strokeWidth)
                    // Three points give start, continue, end; a single point starts and ends at
                    // the same spot, so a one-point stroke is still closed.
                    for (index in 0 until size) {
                        val pointBean =
                            pointBeanList1[index]
                        val x = pointBean.x
                        val y = pointBean.y
                        if (index == 0) {
                            brushView.startStroke(x, y)
                            if (size == 1) {
                                brushView.endStroke(x, y)
                            }
                        } else if (index == size - 1) {
                            brushView.endStroke(x, y)
                        } else {
                            brushView.continueStroke(x, y)
                        }
                    }
                }

                "tape" -> {
                    // The tape bitmap is kept on the brush view before being tiled along the
                    // stroke onto its draw canvas.
                    brushView.tapeBitmap = MaterialLoader.loadBitmap(mBrushPointBeans.material)
                    brushView.drawTiledBitmap(
                        mBrushPointBeans,
                        brushView.tapeBitmap,
                        brushView.drawCanvas
                    )
                }

                "lace" -> {
                    var index = 0
                    val pointBeanList = mBrushPointBeans.list
                    val size = pointBeanList.size
                    // With no points the method returns before the invalidate below, so nothing is
                    // redrawn.
                    if (size <= 0) return
                    val materialResources = mBrushPointBeans.material
                    val patternBitmap: List<Bitmap> = MaterialLoader.loadBitmaps(materialResources)
                    var temp = 0
                    // Pattern bitmaps are cycled per point: with 3 bitmaps and 5 points, bitmaps
                    // 0, 1, 2, 0, 1 are drawn.
                    while (index < size) {
                        val pointBean = pointBeanList[index]
                        brushView.drawCanvas.drawBitmap(
                            patternBitmap[temp], pointBean.x,
                            pointBean.y, null
                        )
                        temp++
                        if (temp >= patternBitmap.size) temp = 0
                        index++
                    }
                }


            }
            brushView.invalidate()
        }
    }

    //撤销
    override fun onClose() {
        val mActivity = value as EditScrapActivity
        val canvasView = mActivity.brushCanvas().binding!!
        val brushView = canvasView.brushView
        val brushBeans = brushView.brushBeans
        if (brushBeans != null && brushBeans.size > 0) {
            // A blank bitmap of the canvas size replaces the old one, so the whole picture is
            // rebuilt from the bean list instead of erasing one stroke.
            val bitmap = Bitmap.createBitmap(
                brushView.canvasWidth,
                brushView.canvasHeight, Bitmap.Config.ARGB_8888
            )
            brushView.baseBitmap = bitmap
            brushView.drawCanvas.setBitmap(bitmap)
            // 隐藏最后一个显示中的笔刷
            for (i in brushBeans.indices.reversed()) {
                val brushPointBeans = brushBeans[i]
                if (!brushPointBeans.hide) {
                    brushPointBeans.hide = true
                    break
                }
            }
            brushView.drawBrushBeans(brushBeans)
            brushView.invalidate()
        }
    }

    // 根据 EnumSet 的泛型参数创建空集合
    @Suppress("UNCHECKED_CAST")
    override fun construct(): Any {
        // For a type such as EnumSet<Foo>, the first type argument Foo is the element class, and
        // an empty EnumSet of Foo is returned; a raw type or a non-class argument throws
        // JsonIOException.
        val type = value as java.lang.reflect.Type
        if (type !is ParameterizedType) {
            throw JsonIOException("Invalid EnumSet type: " + type.toString())
        }
        val elementType = type.actualTypeArguments[0]
        if (elementType !is Class<*>) {
            throw JsonIOException("Invalid EnumSet type: " + type.toString())
        }
        return EnumSet.noneOf(elementType as Class<Nothing>)
    }
}
