/*
 * Renders a date sticker as a static image. initViews inflates the date layout off-screen and
 * styles it from the bean's material (background, padding, text colour) and card date. It then
 * measures the layout at its natural size and paints it into a Bitmap. getBitmap, getMainView and
 * createContentView hand out that snapshot rather than live views. initViews runs in the
 * constructor and again in createContentView, each time replacing mBinding and bitmap.
 */
package com.zhy.qianyan.view.scrap.sticker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zhy.qianyan.R
import com.zhy.qianyan.databinding.DateStickerBinding
import com.zhy.qianyan.widget.scrap.StickerClickGuard

import com.zhy.qianyan.view.scrap.bean.StickerBean

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ScrapDateStickerView(context: Context, var bean: StickerBean) : ScrapBaseStickerView(context, bean) {

    lateinit var mBinding: DateStickerBinding

    private var bitmap: Bitmap? = null
    private var mainImageView: ImageView? = null

    /**
     * Runs before any override is called, so mBinding is initialised and bitmap holds the snapshot
     * of the constructor's bean.
     */
    init {
        initViews()
    }

    /**
     * Swaps in the given bean and re-renders. The bean's size is then always overwritten with the
     * root's laid-out size, unlike initViews, which only fills a zero size.
     */
    override fun createContentView(stickerBean: StickerBean): View {
        bean = stickerBean
        val contentImageView = ImageView(context)
        initViews()
        bean.width = mBinding.root.width.toFloat()
        bean.height = mBinding.root.height.toFloat()

        bitmap?.let { contentImageView.setImageBitmap(it) }
        contentImageView.scaleType = ImageView.ScaleType.FIT_XY
        return contentImageView
    }

    override fun initContent() {
        // Drops the reference only when the bitmap is not recycled; a recycled one stays held.
        bitmap?.let { if (!it.isRecycled) bitmap = null }
    }

    override fun getBitmap(): Bitmap? {
        return bitmap
    }

    override fun getMainView(): View? {
        // Built once, so a bitmap produced by a later initViews does not reach this view.
        if (mainImageView == null) {
            mainImageView = ImageView(context)
            bitmap?.let { mainImageView!!.setImageBitmap(bitmap) }
            mainImageView!!.scaleType = ImageView.ScaleType.FIT_XY
        }
        return mainImageView
    }

    override fun getNewNode(): StickerBean {
        return bean
    }

    private fun initViews() {
        val inflater = LayoutInflater.from(context)
        // Inflated with attachToRoot false, so the root is never added to this view and is only
        // drawn into the bitmap.
        val root = inflater.inflate(R.layout.date_sticker, this, false)
        val date = root.findViewById<TextView>(R.id.date)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.date))
        val layout = root.findViewById<ConstraintLayout>(androidx.constraintlayout.widget.R.id.layout)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                        root.resources.getResourceName(androidx.constraintlayout.widget.R.id.layout)
            )
        val tvWeek = root.findViewById<TextView>(R.id.tv_week)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.tv_week))
        mBinding = DateStickerBinding(root as FrameLayout, date, layout, tvWeek)
        val padding = StickerClickGuard.parseEdge(bean.material.edge)
        val cacheTag = StickerClickGuard.getCacheTag(bean.material.id, bean.material.name)
        mBinding.root.background = StickerClickGuard.createBackground(context, cacheTag, padding)
        // setPadding takes left, top, right, bottom, so parseEdge's array is read as index 0 top,
        // 1 left, 2 bottom, 3 right.
        mBinding.layout.setPadding(padding[1],padding[0],padding[3],padding[2])
        // Only a string of at least seven characters, such as "#1A2B3C", is parsed; shorter, empty
        // or unparsable values fall back to black.
        var color = if (bean.material.color.isNotEmpty() && bean.material.color.length >= 7) {
            try {
                Color.parseColor(bean.material.color)
            } catch (e: Exception) {
                e.printStackTrace()
                Color.BLACK
            }
        } else {
            Color.BLACK
        }
        mBinding.date.setTextColor(color)
        mBinding.date.text =
            SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(Date(bean.card.date))
        color = if (bean.material.color.isNotEmpty() && bean.material.color.length >= 7) {
            try {
                Color.parseColor(bean.material.color)
            } catch (e: Exception) {
                e.printStackTrace()
                Color.BLACK
            }
        } else {
            Color.BLACK
        }
        mBinding.tvWeek.setTextColor(color)
        mBinding.tvWeek.text =
            SimpleDateFormat("E", Locale.CHINA).format(Date(bean.card.date)).replace("周", "星期")

        //创建一个和View大小及其透明状态一样的bitmap
        mBinding.root.isDrawingCacheEnabled = true
        //测量View
        var width = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        // The UNSPECIFIED pass yields the natural size. The EXACTLY pass and layout then give the
        // root real bounds; without them width and height stay 0 and no bitmap is made.
        var height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        mBinding.root.measure(width, height)
        // The same variables now hold pixel sizes, later used as the bean's fallback size.
        width = mBinding.root.measuredWidth
        height = mBinding.root.measuredHeight
        //重新测量View
        mBinding.root.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
        mBinding.root.layout(0, 0, width, height)

        var bm: Bitmap? = null
        var screenshot: Bitmap? = null
        val view: View = mBinding.root
        if (view.width > 0 && view.height > 0) {
            //根据可见的view的大小生成bitmap
            val viewWidth = view.width
            val viewHeight = view.height
            // Falls back through smaller configs on OutOfMemoryError: ARGB_8888, then ARGB_4444,
            // then ALPHA_8. If all three fail, bm stays null and bitmap becomes null.
            try {
                bm = Bitmap.createBitmap(
                    viewWidth,
                    viewHeight,
                    Bitmap.Config.ARGB_8888
                )
            } catch (oome: OutOfMemoryError) {
            }
            if (bm == null) {
                try {
                    bm = Bitmap.createBitmap(
                        viewWidth,
                        viewHeight,
                        Bitmap.Config.ARGB_4444
                    )
                } catch (oome: OutOfMemoryError) {
                }
                if (bm == null) try {
                    bm = Bitmap.createBitmap(
                        viewWidth,
                        viewHeight,
                        Bitmap.Config.ALPHA_8
                    )
                } catch (oome: OutOfMemoryError) {
                }
            }
            if (bm != null) {
                val canvas = Canvas(bm)
                view.draw(canvas)
                screenshot = bm
            }
        }

        bitmap = screenshot
        // A size already stored on the bean is kept; only a zero width or height is replaced by
        // the measured one.
        if (bean.width == 0f || bean.height == 0f) {
            bean.width = width.toFloat()
            bean.height = height.toFloat()
        }
    }
}
