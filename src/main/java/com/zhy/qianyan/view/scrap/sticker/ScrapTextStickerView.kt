/*
 * Turns a StickerBean into a text sticker: an AutoResizeTextView whose font, alignment, colour and
 * text come from the bean. The view is measured with no size limits, and the result is written
 * back into the bean's width and height or passed to setStickerSize. Font lookup goes through
 * applyMaterial, which also records the material on stickerBean and in materialId. When text or
 * font changes, the newSize getter builds a second, throwaway view with the same settings and
 * measures it, and the sticker is resized from that.
 */
package com.zhy.qianyan.view.scrap.sticker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import app.di.AppContext
import app.core.common.file.FileUtil
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

import com.zhy.qianyan.view.scrap.bean.MaterialDataBean
import com.zhy.qianyan.view.scrap.bean.StickerBean

import java.io.File

@SuppressLint("ViewConstructor")
@AndroidEntryPoint
class ScrapTextStickerView(context: Context, bean: StickerBean) : ScrapBaseStickerView(context, bean){
    /**
     * Id of the last applied material; setTextFont compares against it to skip reapplying the same
     * font, and an empty id means the default typeface.
     */
    private var materialId: String = ""
    private lateinit var mTextView: AutoResizeTextView
    private lateinit var mNewTextView: AutoResizeTextView
    var bean: StickerBean = bean
    @Inject
    lateinit var mGson: Gson

    init {
        initTextView()
    }

    override fun initContent() {

    }

    /**
     * Text stickers draw a live view rather than an image, so no bitmap is offered.
     */
    override val bitmap: Bitmap?
        get() = null

    // 为了获得正确的width和height 新建一个textView 计算完这个textView的size 再设置sticker size
    private val newSize: IntArray
        get() {
            mNewTextView = AutoResizeTextView(context)
            applyMaterial(bean.material, mNewTextView)
            val testColor = bean.textColor
            var color = Color.BLACK
            // Strings that are empty or shorter than 7 characters fall back to black, e.g. "#FFF"
            // (4 chars) stays black while "#FF0000" is parsed; strings Color.parseColor rejects
            // also stay black.
            if (!(TextUtils.isEmpty(testColor) || testColor.length < 7)) {
                try {
                    color = Color.parseColor(testColor)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            mNewTextView.setTextColor(color)
            mNewTextView.setText(bean.text, TextView.BufferType.SPANNABLE)
            // Copies the pixel size the displayed view currently has, so the probe is measured at
            // the same text size.
            mNewTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextView.textSize)
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            params.gravity = Gravity.CENTER
            mNewTextView.layoutParams = params
            // 测量
            mNewTextView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            return intArrayOf(mNewTextView.measuredWidth, mNewTextView.measuredHeight)
        }

    /**
     * Replaces the bean and rebuilds mTextView from it before measuring, so the stored width and
     * height match the new content.
     */
    override fun createContentView(stickerBean: StickerBean): View {
        bean = stickerBean
        initTextView()
        // 得到测量后的宽和高
        mTextView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        bean.width = mTextView.measuredWidth
        bean.height = mTextView.measuredHeight
        return mTextView
    }

    override fun getMainView(): View {
        return mTextView
    }

    /**
     * Remeasures before returning so the bean carries the view's current natural size.
     */
    override fun getNewNode(): StickerBean {
        // 得到测量后的宽和高
        mTextView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        bean.width = mTextView.measuredWidth
        bean.height = mTextView.measuredHeight
        return bean
    }

    fun initTextView() {
        mTextView = AutoResizeTextView(context)
        applyMaterial(bean.material, mTextView)
        // Alignment 0, 1 and 2 map to start, centre and end, with 0 and 2 also centred vertically;
        // any other value leaves the TextView's default gravity.
        when (bean.alignment) {
            0 -> mTextView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            1 -> mTextView.gravity = Gravity.CENTER

            2 -> mTextView.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        }
        stickerBean.alignment = bean.alignment
        val testColor = bean.textColor

        var color = Color.BLACK
        if (!(TextUtils.isEmpty(testColor) || testColor.length < 7)) {
            try {
                color = Color.parseColor(testColor)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        mTextView.setTextColor(color)
        mTextView.setText(bean.text, TextView.BufferType.SPANNABLE)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        params.gravity = Gravity.CENTER
        mTextView.layoutParams = params
    }

    /**
     * Font files live under the app's external "scrap/font/<id>/" folder: data.json is read for
     * the material name, and "<name>.ttf" in the same folder is loaded. If either file is missing
     * or parsing fails, the view keeps whatever font it had.
     */
    fun applyMaterial(dataBean: MaterialDataBean, textView: AutoResizeTextView){
        stickerBean.material = dataBean
        materialId = dataBean.id
        if(materialId.isEmpty()){
            textView.setFont(Typeface.DEFAULT)
        }
        else{
            val path = context.getExternalFilesDir("scrap/font").toString() + "/" + materialId + "/data.json"
            if(File(path).exists()){
                val json = FileUtil.readFromFile(path)
                try {
                    val materialBean = mGson.fromJson(json, MaterialDataBean::class.java)
                    val ttfPath = AppContext.get().getExternalFilesDir("scrap/font").toString() + "/" + materialId + "/" + materialBean.name + ".ttf"
                    if (File(ttfPath).exists()) {
                        textView.setFont(Typeface.createFromFile(ttfPath))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
    /**
     * 设置新的文字内容
     *
     * @param text 新文字内容
     */
    fun setText(text: String){
        // Unchanged text returns early, so no view is rebuilt and no resize happens.
        if (bean.text == text) {
            return
        }
        bean.text = text
        mTextView.text = text
        // The sticker size comes from a freshly measured copy of the view, not from mTextView
        // itself.
        val size = newSize
        setStickerSize(size[0], size[1])
    }

    /**
     * 垂直居中的文字内容, 左对齐，右对齐，居中
     *
     * @param align 0 左对齐, 1 居中, 2 右对齐
     */
    fun setTextAlign(align: Int){
        // The alignment is stored on stickerBean and the gravity is set on mTextView; the sticker
        // size is left as it is.
        stickerBean.alignment = align
        when (align) {
            0 -> mTextView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            1 -> mTextView.gravity = Gravity.CENTER

            2 -> mTextView.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        }
    }

    /**
     * 改变文字颜色
     */
    fun setTextColor(colorString: String){
        // An identical colour string returns early; a new string updates only the colour and does
        // not change the sticker size.
        if (bean.textColor == colorString) {
            return
        }
        bean.textColor = colorString
        var color = Color.BLACK
        if (!(TextUtils.isEmpty(colorString) || colorString.length < 7)) {
            try {
                color = Color.parseColor(colorString)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        mTextView.setTextColor(color)
    }

    /**
     * 改变字体
     */
    fun setTextFont(dataBean: MaterialDataBean){
        // A font with the current material id is skipped; otherwise the font is applied to
        // mTextView and the sticker is resized to the new measured text.
        if (dataBean.id == materialId) {
            return
        }
        applyMaterial(dataBean, mTextView)
        val size = newSize
        //重新定义 sticker 宽高
        setStickerSize(size[0], size[1])
    }

}
