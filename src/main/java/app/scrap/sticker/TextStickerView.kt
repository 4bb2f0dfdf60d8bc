/*
 * Shows a sticker's text in an AutoResizeTextView, styled from the bean's font material, alignment
 * and color, and keeps the bean's width and height in step with the text's measured size.
 * createContentView stores the bean and builds the view through initTextView and applyFont. It
 * then measures the view with no constraints and writes that size to the bean. The setters change
 * one property on both the bean and the view; setText and setTextFont also resize the sticker
 * through setSize, using newSize. getNewNode re-measures the live view before returning the bean,
 * and getBitmap always returns null.
 */
package app.scrap.sticker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.di.AppContext
import app.flags.ImageUtils
import com.blankj.utilcode.util.FileUtils
import com.zhy.qianyan.view.scrap.bean.MaterialDataBean
import com.zhy.qianyan.view.scrap.bean.StickerBean
import java.io.File
import javax.inject.Inject
import com.google.gson.Gson

class TextStickerView(context: Context, bean: StickerBean) : HiltStickerView(context, bean) {
    /**
     * applyFont parses a font's data.json with it; if that parse throws, the exception is printed
     * and the font is not changed.
     */
    @Inject
    lateinit var mGson: Gson
    private lateinit var textView: AutoResizeTextView
    private lateinit var newTextView: AutoResizeTextView
    lateinit var bean: StickerBean
    /**
     * Id of the last font passed to applyFont; setTextFont compares against it to skip reapplying
     * the same font.
     */
    private var materialId: String? = null

    override fun createContentView(stickerBean: StickerBean): View {
        this.bean = stickerBean
        initTextView()
        // Measured with no constraints so the bean stores the text's natural size.
        textView!!.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        this.bean.width = textView!!.measuredWidth.toFloat()
        this.bean.height = textView!!.measuredHeight.toFloat()
        return textView!!
    }

    /**
     * Measures a freshly built, styled copy instead of the live textView. The text size is copied
     * in pixels from textView, so the result matches its current size.
     */
    private val newSize: IntArray
        get() {
            newTextView = AutoResizeTextView(context)

            val dataBean = bean!!.material

            applyFont(dataBean, newTextView)

            val textColor = bean!!.textColor
            var color = Color.BLACK
            if (textColor.isNotEmpty() && textColor.length >= 7) {
                try {
                    color = Color.parseColor(textColor)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            newTextView.setTextColor(color)
            newTextView.setText(bean.text, TextView.BufferType.SPANNABLE)
            newTextView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                textView.getTextSize()
            )

            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            layoutParams.gravity = Gravity.CENTER

            newTextView.setLayoutParams(layoutParams)

            newTextView.measure(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(
                    0,
                    MeasureSpec.UNSPECIFIED
                )
            )
            return intArrayOf(
                newTextView.getMeasuredWidth(),
                newTextView.getMeasuredHeight()
            )
        }

    /**
     * Nothing to refresh and no cached bitmap: the text is drawn by the view itself.
     */
    override fun refreshContent() {
    }

    override fun getBitmap(): Bitmap? {
        return null
    }

    override fun getMainView(): View {
        return textView!!
    }

    override fun getNewNode(): StickerBean {
        // Re-measured because setText or setTextFont may have changed the text or font since the
        // size was last stored.
        textView!!.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        bean.width = textView.getMeasuredWidth().toFloat()
        bean.height = textView.getMeasuredHeight().toFloat()
        return bean
    }

    fun initTextView() {
        textView = AutoResizeTextView(context)

        val dataBean = bean!!.material
        applyFont(dataBean, textView)

        val textAlign = bean.alignment
        // Mirrors the alignment onto stickerBean, the base class's bean.
        stickerBean.alignment = textAlign
        // 0, 1 and 2 map to start, center and end (0 and 2 also vertically centered); any other
        // value leaves the default gravity.
        when (textAlign) {
            0 -> textView.setGravity(Gravity.START or Gravity.CENTER_VERTICAL)
            1 -> textView.setGravity(Gravity.CENTER)
            2 -> textView.setGravity(Gravity.END or Gravity.CENTER_VERTICAL)
            else -> {}
        }

        val textColor = bean.textColor
        var color = Color.BLACK
        // Under seven characters or unparseable falls back to black.
        if (textColor.isNotEmpty() && textColor.length >= 7) {
            try {
                color = Color.parseColor(textColor)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        textView.setTextColor(color)
        textView.setText(bean.text, TextView.BufferType.SPANNABLE)

        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        layoutParams.gravity = Gravity.CENTER

        textView.setLayoutParams(layoutParams)
    }

    fun applyFont(dataBean: MaterialDataBean, textView: AutoResizeTextView) {
        // The material and id are recorded before loading, so a font that fails to load still
        // counts as applied for setTextFont's id check.
        stickerBean.material = dataBean
        materialId = dataBean.id

        // An empty id selects the system default typeface.
        if (materialId!!.isEmpty()) {
            // 使用系统默认字体
            textView.setFont(Typeface.DEFAULT)
            return
        }
        val dir = context.getExternalFilesDir("scrap/font")
        // Font metadata sits at <external files>/scrap/font/<id>/data.json; only its name is used,
        // to find <id>/<name>.ttf in the same folder.
        val father = "$dir/${this.materialId}/data.json"
        if (FileUtils.isFileExists(father)) {
            val json = ImageUtils.readFileText(father)
            try {
                val bean = mGson.fromJson(json, MaterialDataBean::class.java)
                val fontPath = this.materialId
                val fontName: String = bean.name
                val path =
                    "${AppContext.context.getExternalFilesDir("scrap/font")}/$fontPath/$fontName.ttf"
                val font = File(path)
                // A missing .ttf or a failed parse leaves the view's current font in place.
                if (font.exists()) {
                    textView.setFont(Typeface.createFromFile(path))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    //设置文案
    fun setText(text: String) {
        // Unchanged text is skipped so no resize happens.
        if (bean.text == text) return
        this.bean.text = text
        textView.setText(text)
        // Resizes the sticker to the new text's natural size through the base class's setSize.
        val newSize = newSize
        setSize(newSize[0], newSize[1])
    }

    /**
     * Uses the same 0/1/2 gravity mapping as initTextView and leaves the sticker's size unchanged.
     */
    fun setTextAlign(align: Int) {
        stickerBean.alignment = align
        when (align) {
            0 -> textView.setGravity(Gravity.START or Gravity.CENTER_VERTICAL)
            1 -> textView.setGravity(Gravity.CENTER)
            2 -> textView.setGravity(Gravity.END or Gravity.CENTER_VERTICAL)
            else -> {}
        }
    }

    //设置颜色
    fun setTextColor(colorString: String) {
        // A color change only recolors the text; the size is kept.
        if (bean.textColor == colorString) return
        this.bean.textColor = colorString

        var color = Color.BLACK
        if (colorString.isNotEmpty() && colorString.length >= 7) {
            try {
                color = Color.parseColor(colorString)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        textView.setTextColor(color)
    }

    //设置字体
    fun setTextFont(dataBean: MaterialDataBean) {
        // Reselecting the current font does nothing, so no resize happens.
        if (dataBean.id == materialId) return
        applyFont(dataBean, textView)

        val newSize = newSize
        setSize(newSize[0], newSize[1])
    }
}
