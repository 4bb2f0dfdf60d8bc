/*
 * Turns the card's address into a sticker image. initViews inflates the location layout detached,
 * applies the material's background, text colour and padding, lays it out at its natural size and
 * paints it into a Bitmap. getBitmap, getMainView and createContentView expose that snapshot,
 * never the live TextView. The constructor and createContentView each call initViews, replacing
 * mBinding and bitmap.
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

import com.zhy.qianyan.R
import com.zhy.qianyan.databinding.LocationStickerBinding
import com.zhy.qianyan.widget.scrap.StickerClickGuard

import com.zhy.qianyan.view.scrap.bean.StickerBean

class ScrapLocationStickerView(context: Context, var bean: StickerBean) : ScrapBaseStickerView(context, bean) {

    lateinit var mBinding: LocationStickerBinding

    private var bitmap: Bitmap? = null
    private var mainImageView: ImageView? = null

    init {
        // Must run at construction so mBinding and bitmap exist before any override reads them.
        initViews()
    }

    override fun createContentView(stickerBean: StickerBean): View {
        bean = stickerBean
        val contentImageView = ImageView(context)
        initViews()
        // After re-rendering for the new bean, its size is reset to the root's laid-out size, even
        // when one was already stored.
        bean.width = mBinding.root.width.toFloat()
        bean.height = mBinding.root.height.toFloat()

        bitmap?.let { contentImageView.setImageBitmap(it) }
        contentImageView.scaleType = ImageView.ScaleType.FIT_XY
        return contentImageView
    }

    override fun initContent() {
        // Clears the reference unless the bitmap was already recycled.
        bitmap?.let { if (!it.isRecycled) bitmap = null }
    }

    override fun getBitmap(): Bitmap? {
        return bitmap
    }

    override fun getMainView(): View? {
        // Created lazily once and given whatever bitmap exists at that moment.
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
        // Not attached to this view; the root exists only to be drawn off-screen.
        val root = inflater.inflate(R.layout.location_sticker, this, false)
        val location = root.findViewById<TextView>(R.id.location)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.location)
            )
        mBinding = LocationStickerBinding(root as FrameLayout, location)
        val padding = StickerClickGuard.parseEdge(bean.material.edge)
        val cacheTag = StickerClickGuard.getCacheTag(bean.material.id, bean.material.name)
        mBinding.root.background = StickerClickGuard.createBackground(context, cacheTag, padding)

        // Values shorter than seven characters skip parsing; a parse exception is printed and
        // black is used instead.
        val color = if (bean.material.color.isNotEmpty() && bean.material.color.length >= 7) {
            try {
                Color.parseColor(bean.material.color)
            } catch (e: Exception) {
                e.printStackTrace()
                Color.BLACK
            }
        } else {
            Color.BLACK
        }
        mBinding.location.setTextColor(color)
        // Padding goes on the text itself here; indices 1, 0, 3, 2 map onto left, top, right,
        // bottom.
        mBinding.location.setPadding(padding[1],padding[0],padding[3],padding[2])
        mBinding.location.text = bean.card.address

        //创建一个和View大小及其透明状态一样的bitmap
        mBinding.root.isDrawingCacheEnabled = true
        //测量View
        var width = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        var height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        // First measures unconstrained to find the wrapped size of the address text. It then
        // measures again at that exact size and lays out, so view.width and view.height become
        // non-zero.
        mBinding.root.measure(width, height)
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
        // An empty layout skips drawing, leaving bitmap null.
        if (view.width > 0 && view.height > 0) {
            //根据可见的view的大小生成bitmap
            val viewWidth = view.width
            val viewHeight = view.height
            // Each OutOfMemoryError retries with a smaller pixel format, from ARGB_8888 to
            // ARGB_4444 to ALPHA_8.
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
                // Draws the background and text into the bitmap.
                view.draw(canvas)
                screenshot = bm
            }
        }

        bitmap = screenshot
        // The measured size is used only when the bean has no width or height yet.
        if (bean.width == 0f || bean.height == 0f) {
            bean.width = width.toFloat()
            bean.height = height.toFloat()
        }
    }
}
