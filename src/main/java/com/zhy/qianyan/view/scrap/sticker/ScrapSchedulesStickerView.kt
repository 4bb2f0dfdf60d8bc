/*
 * Draws a schedule card (a coloured title above a list of schedules) off screen and keeps the
 * result as a bitmap shown through a plain ImageView. initView inflates the layout, applies the
 * material's background and padding, then measures and lays it out by hand. It also renders the
 * layout into the bitmap and fills a zero bean size from the measured size. The constructor runs
 * initView once, and createContentView runs it again for a new bean. initContent drops the bitmap
 * reference that getBitmap and mainView read.
 */
package com.zhy.qianyan.view.scrap.sticker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.zhy.qianyan.app.ui.ext.setViewHeight
import com.zhy.qianyan.core.ext.dpToPx
import com.zhy.qianyan.databinding.ViewScrapSchedulesStickerBinding
import com.zhy.qianyan.view.scrap.bean.StickerBean
import com.zhy.qianyan.widget.scrap.StickerClickGuard
import com.zhy.qianyan.widget.scrap.sticker.schedule.SchedulesAdapter

class ScrapSchedulesStickerView : ScrapBaseStickerView {

    private lateinit var mBinding : ViewScrapSchedulesStickerBinding
    var bean : StickerBean
    private var bitmap : Bitmap? = null
    private var mainImageView : ImageView? = null

    constructor(context: Context, bean : StickerBean) : super(context, bean) {
        this.bean = bean
        initView()
    }

    /**
     * The reference is cleared only when the bitmap exists and is not recycled. It is not recycled
     * here, and getBitmap returns null until initView runs again.
     */
    override fun initContent() {
        if (bitmap != null && !bitmap!!.isRecycled) {
            bitmap = null
        }
    }

    /**
     * This ImageView is built once, on first access, from whatever bitmap exists at that moment.
     * Bitmaps made later by createContentView are not set into it.
     */
    override val mainView: View
        get() {
            if (mainImageView == null) {
                mainImageView = ImageView(context)
                mainImageView?.let {
                    bitmap?.let { it1 ->
                        it.setImageBitmap(it1)
                    }
                }
                mainImageView?.scaleType = ImageView.ScaleType.FIT_XY
            }
            return mainImageView!!
        }

    override fun getBitmap(): Bitmap? {
        return bitmap
    }

    override val newNode: StickerBean
        get() = bean

    /**
     * Rebuilds the layout and bitmap for the new bean. It then overwrites the bean size with the
     * root's laid-out size, so any stored size is replaced.
     */
    override fun createContentView(stickerBean: StickerBean): View {
        val imageView = ImageView(context)
        bean = stickerBean
        initView()
        bean.width = mBinding.root.width.toFloat()
        bean.height = mBinding.root.height.toFloat()
        bitmap?.let {
            imageView.setImageBitmap(it)
        }
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        return imageView
    }

    private fun initView() {
        // The layout is inflated against this view for its layout params but not attached, because
        // it is only drawn into a bitmap.
        mBinding = ViewScrapSchedulesStickerBinding.inflate(LayoutInflater.from(context), this, false)
        val edgePadding = StickerClickGuard.edgePadding(bean.material.edge)
        mBinding.root.background = StickerClickGuard.createBackground(
            context,
            StickerClickGuard.cacheKey(bean.material.id, bean.material.name),
            edgePadding
        )
        // setPadding takes left, top, right, bottom, so edgePadding is read in the order top,
        // left, bottom, right.
        mBinding.layout.setPadding(edgePadding[1], edgePadding[0], edgePadding[3], edgePadding[2])
        // 标题颜色
        mBinding.titleView.setTextColor(
            if (bean.material.color.isEmpty() || bean.material.color.length < 7) {
                Color.BLACK
            } else {
                try {
                    Color.parseColor(bean.material.color)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Color.BLACK
                }
            }
        )
        // 标题
        mBinding.titleView.text = bean.card.title
        // 日程
        mBinding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = SchedulesAdapter(bean.card.schedules.toMutableList(), bean.material.color)
            // The list gets a fixed height of 30 dp per schedule, so 4 schedules give 120 dp and
            // measuring the root covers every row.
            setViewHeight(height = dpToPx(bean.card.schedules.size * 30))
        }
        mBinding.root.isDrawingCacheEnabled = true
        // The first pass with UNSPECIFIED lets the root report its natural size. The second pass
        // fixes that size with EXACTLY, and layout assigns the bounds, so width and height are
        // nonzero even though the view is never attached.
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        mBinding.root.measure(widthMeasureSpec, heightMeasureSpec)
        val desiredWidth = mBinding.root.measuredWidth
        val desiredHeight = mBinding.root.measuredHeight
        val exactWidthSpec = View.MeasureSpec.makeMeasureSpec(desiredWidth, View.MeasureSpec.EXACTLY)
        val exactHeightSpec = View.MeasureSpec.makeMeasureSpec(desiredHeight, View.MeasureSpec.EXACTLY)
        mBinding.root.measure(exactWidthSpec, exactHeightSpec)
        mBinding.root.layout(0, 0, desiredWidth, desiredHeight)
        // Render the laid-out view into a bitmap, falling back to smaller configs on OOM
        bitmap = if (mBinding.root.width > 0 && mBinding.root.height > 0) {
            run {
                val width = mBinding.root.width
                val height = mBinding.root.height
                var bitmap: Bitmap? = null
                try {
                    // Each fallback uses less memory per pixel: ARGB_8888 takes four bytes,
                    // ARGB_4444 two, and ALPHA_8 one, keeping only alpha. An OutOfMemoryError
                    // leaves the bitmap null and moves on to the next config.
                    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                } catch (e1: OutOfMemoryError) { }
                if (bitmap == null) {
                    try {
                        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444)
                    } catch (e1: OutOfMemoryError) { }
                    if (bitmap == null) {
                        bitmap = try {
                            Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8)
                        } catch (e1: OutOfMemoryError) {
                            null
                        }
                    }
                }
                if (bitmap != null) {
                    val canvas = Canvas(bitmap)
                    // Drawing relies on the manual layout above. If every config failed, drawing
                    // is skipped and null is stored.
                    mBinding.root.draw(canvas)
                }
                return@run bitmap
            }
        } else {
            null
        }
        // A size already stored in the bean is kept; only a missing dimension makes both take the
        // measured size.
        if (bean.width == 0f || bean.height == 0f) {
            bean.width = desiredWidth.toFloat()
            bean.height = desiredHeight.toFloat()
        }
    }
}
