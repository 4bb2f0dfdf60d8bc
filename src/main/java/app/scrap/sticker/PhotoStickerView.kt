/*
 * Shows a photo sticker by loading the file at the bean's photoPath into an ImageView with Coil.
 * getMainView returns that view, getBitmap returns null and refreshContent does nothing.
 */
package app.scrap.sticker

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import coil.request.ImageRequest as LoadRequest
import coil.Coil
import com.zhy.qianyan.R
import com.zhy.qianyan.view.scrap.bean.StickerBean
import java.io.File

class PhotoStickerView constructor(
    context: Context, bean: StickerBean
) : StickerView(context, bean) {
    var imageView: ImageView? = null
    lateinit var bean: StickerBean

    override fun createContentView(stickerBean: StickerBean): View? {
        bean = stickerBean
        val view = ImageView(context)
        imageView = view
        val file = File(bean.photoPath)
        val imageLoader = Coil.imageLoader(view.context)
        val builder = LoadRequest.Builder(view.context)
        builder.data(file)
        builder.target(view)
        builder.allowHardware(false)
        // The request is sized to the bean's own stored size only when both sides are positive.
        // The sides are truncated to whole pixels, so 300.7 by 200.2 asks for 300 by 200.
        if (bean.width > 0f && bean.height > 0f) {
            builder.size(bean.width.toInt(), bean.height.toInt())
        }
        builder.placeholder(R.drawable.shape_placeholder_bg)
        // The placeholder drawable doubles as the error image, shown when the file cannot be
        // loaded.
        builder.error(R.drawable.shape_placeholder_bg)
        imageLoader.enqueue(builder.build())
        return imageView
    }

    override fun getMainView(): View? = imageView

    override fun getNewNode(): StickerBean = bean

    override fun refreshContent() {

    }

    override fun getBitmap(): Bitmap? = null
}
