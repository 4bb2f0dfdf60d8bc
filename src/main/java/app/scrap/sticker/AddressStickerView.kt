/*
 * Renders the bean's card address as text on a frame styled by the bean's material, then snapshots
 * that frame into a bitmap shown through plain image views. createContentView stores the bean, and
 * bindViews then inflates the frame detached, styles it, lays it out at its natural size and
 * captures it into stickerBitmap. getBitmap and getMainView hand out that bitmap, and
 * refreshContent drops it. bindViews reads the bean field, so it must run after createContentView
 * has assigned it.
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
import app.flags.BitmapUtils
import app.material.MaterialLoader
import app.ui.binding.FrameTextBinding
import views.ViewLookup
import com.zhy.qianyan.view.scrap.bean.StickerBean

class AddressStickerView constructor(
    context: Context,
    bean: StickerBean
) : StickerView(context, bean) {

    private var stickerBitmap: Bitmap? = null

    override fun getBitmap(): Bitmap? = stickerBitmap
    private lateinit var mBinding: FrameTextBinding
    lateinit var bean: StickerBean
    private var imageView: ImageView? = null

    /**
     * Creates one ImageView on the first call and reuses it after that. Its bitmap is set only at
     * creation, so a bitmap captured later does not reach a view that already exists.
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
        // bindViews has already laid the root out at its measured size, so its width and height
        // equal that size, and the bean takes the frame's pixel size here.
        bean.width = mBinding.root.width.toFloat()
        bean.height = mBinding.root.height.toFloat()

        stickerBitmap?.let {
            imageView.setImageBitmap(it)
        }
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        return imageView
    }

    fun bindViews() {
        // The parent supplies only layout params. With attachToRoot false, the frame is never
        // added to this view and exists only to be drawn into a bitmap.
        val view = LayoutInflater.from(context).inflate(2131493526, this, false)
        val label = ViewLookup.findView(2131296374, view) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131296374)
            )
        mBinding = FrameTextBinding(view as FrameLayout, label)
        val edge = bean.material.edge
        val padding = MaterialLoader.parseEdges(edge)
        val path = MaterialLoader.path(bean.material.id, bean.material.name)
        val drawable = MaterialLoader.drawable(context, path, padding)
        mBinding.root.background = drawable
        val color = bean.material.color
        @ColorInt var colorInt = Color.BLACK
        // Only strings of seven or more characters, such as #FF0000, reach parseColor. A shorter
        // string, or one that parseColor rejects, leaves the text black.
        if (color.isNotEmpty() && color.length >= 7) {
            try {
                colorInt = Color.parseColor(color)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        mBinding.label.setTextColor(colorInt)
        // The padding array is read as top, left, bottom, right, as this mapping onto
        // setPadding(left, top, right, bottom) shows.
        mBinding.label.setPadding(padding[1], padding[0], padding[3], padding[2])

        mBinding.label.text = bean.card.address
        mBinding.root.isDrawingCacheEnabled = true
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
            0,
            View.MeasureSpec.UNSPECIFIED /* Any */
        )
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
            0, View.MeasureSpec.UNSPECIFIED /* Any */
        )
        // A detached view has no size. A first unconstrained pass finds the frame's natural size,
        // a second exact pass fixes the children to it, and layout at the origin gives the capture
        // real bounds.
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
