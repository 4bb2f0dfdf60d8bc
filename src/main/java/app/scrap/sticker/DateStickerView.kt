/*
 * Renders the bean's card date as a Chinese-style date line plus a weekday caption on a frame
 * styled by the bean's material, then snapshots it into a bitmap shown through plain image views.
 * createContentView stores the bean and calls bindViews, which inflates the frame detached, looks
 * up the label, card and caption, then styles and fills them. It then lays the frame out at its
 * natural size and captures it into stickerBitmap. getBitmap and getMainView hand out that bitmap
 * and refreshContent drops it; bindViews needs the bean field assigned first.
 */
package app.scrap.sticker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import app.flags.BitmapUtils
import app.material.MaterialLoader
import app.ui.binding.FrameTextCardBinding
import views.ViewLookup
import com.zhy.qianyan.view.scrap.bean.StickerBean
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateStickerView constructor(
    context: Context,
    bean: StickerBean
) : StickerView(context, bean) {

    private var stickerBitmap: Bitmap? = null

    override fun getBitmap(): Bitmap? = stickerBitmap
    private lateinit var mBinding: FrameTextCardBinding
    lateinit var bean: StickerBean
    private var imageView: ImageView? = null

    /**
     * Creates a single ImageView on the first call and reuses it; its bitmap is set only at that
     * moment.
     */
    override fun getMainView(): View? {
        if (imageView == null) {
            imageView = ImageView(context)
            stickerBitmap?.let {
                imageView!!.setImageBitmap(it)
            }
            imageView!!.scaleType = ImageView.ScaleType.FIT_XY
        }
        return imageView
    }

    override fun getNewNode(): StickerBean = bean

    override fun createContentView(stickerBean: StickerBean): View? {
        bean = stickerBean
        val imageView = ImageView(context)

        bindViews()
        // bindViews has already laid the root out, so its width and height are the measured size,
        // and these replace any size the bean held.
        bean.width = mBinding.root.width.toFloat()
        bean.height = mBinding.root.height.toFloat()

        stickerBitmap?.let {
            imageView.setImageBitmap(it)
        }
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        return imageView
    }

    fun bindViews() {
        val view = LayoutInflater.from(context).inflate(2131493522, this, false)
        // Each required child must exist in the inflated layout. A missing one stops binding with
        // a NullPointerException that names the resource.
        val label = ViewLookup.findView(2131296792, view) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131296792)
            )
        val card = ViewLookup.findView(2131297233, view) as ConstraintLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131297233)
            )
        val caption = ViewLookup.findView(2131298394, view) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131298394)
            )
        mBinding = FrameTextCardBinding(view as FrameLayout, label, card, caption)
        val edge = bean.material.edge
        val padding = MaterialLoader.parseEdges(edge)
        val path = MaterialLoader.path(bean.material.id, bean.material.name)
        val drawable = MaterialLoader.drawable(context, path, padding)
        mBinding.root.background = drawable
        // The material padding goes on the inner card rather than on the label. The array is read
        // as top, left, bottom, right to fit setPadding(left, top, right, bottom).
        mBinding.card.setPadding(padding[1], padding[0], padding[3], padding[2])
        val color = bean.material.color
        @ColorInt var colorInt = Color.BLACK
        // A string shorter than seven characters, or one that parseColor rejects, leaves the
        // colour black; a value like #336699 passes.
        if (color.isNotEmpty() && color.length >= 7) {
            try {
                colorInt = Color.parseColor(color)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        mBinding.label.setTextColor(colorInt)
        // 设置日期
        val format = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA)
        // Date(long) reads card.date as milliseconds since the epoch, formatted as a zero-padded
        // year, month and day with Chinese unit markers.
        val date = format.format(Date(bean.card.date))
        mBinding.label.text = date

        // 星期
        @ColorInt var colorC = Color.BLACK
        // The weekday colour is parsed from the same material colour string, so the caption and
        // the date label always end up the same colour.
        val colorCString = bean.material.color
        if (colorCString.isNotEmpty() && colorCString.length >= 7) {
            try {
                colorC = Color.parseColor(colorCString)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        mBinding.caption.setTextColor(colorC)
        val formatC = SimpleDateFormat("E", Locale.CHINA)
        val dateC = formatC.format(Date(bean.card.date))
        // If the Chinese short weekday comes out as 周 followed by a day character, it is rewritten
        // with 星期. A form already using 星期 contains no 周 and stays unchanged.
        mBinding.caption.text = dateC.replace("周", "星期")

        mBinding.root.isDrawingCacheEnabled = true
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
            0,
            View.MeasureSpec.UNSPECIFIED /* Any */
        )
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
            0, View.MeasureSpec.UNSPECIFIED /* Any */
        )
        // The detached frame is measured unconstrained to find its natural size, measured again
        // exactly at that size, and laid out at the origin so the capture has real bounds.
        mBinding.root.measure(widthMeasureSpec, heightMeasureSpec)
        val width = mBinding.root.measuredWidth
        val height = mBinding.root.measuredHeight
        val widthSpec = View.MeasureSpec.makeMeasureSpec(
            width,
            View.MeasureSpec.EXACTLY
        )
        val heightSpec = View.MeasureSpec.makeMeasureSpec(
            height,
            View.MeasureSpec.EXACTLY
        )
        mBinding.root.measure(widthSpec, heightSpec)
        mBinding.root.layout(0, 0, width, height)
        val createBitmap = BitmapUtils.captureView(mBinding.root)
        stickerBitmap = createBitmap

        // Fills the bean's size from the measured frame only when one side is still zero.
        if (bean.width == 0f || bean.height == 0f) {
            bean.width = width.toFloat()
            bean.height = height.toFloat()
        }
    }

    override fun refreshContent() {
        stickerBitmap?.let {
            if (!it.isRecycled) {
                stickerBitmap = null
            }
        }
    }
}
