/*
 * Shows a material image sticker by loading a PNG from the app's external sticker folder into an
 * ImageView with Coil. createContentView stores the bean, builds the view and starts the load.
 * getMainView returns that view, getBitmap returns null and refreshContent does nothing.
 */
package app.scrap.sticker

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import app.di.AppContext
import coil.request.ImageRequest as LoadRequest
import coil.Coil
import com.zhy.qianyan.R
import com.zhy.qianyan.view.scrap.bean.StickerBean
import java.io.File

class MaterialStickerView constructor(
    context: Context,
    bean: StickerBean
) : StickerView(context, bean) {
    var imageView: ImageView? = null
    lateinit var bean: StickerBean

    override fun createContentView(stickerBean: StickerBean): View? {
        bean = stickerBean
        val imageView = ImageView(context)
        this.imageView = imageView

        val id = bean.material.id
        val name = bean.material.name
        // The file path is the app's external files folder "scrap/sticker" followed by /<id>/<name>.png.
        val str = AppContext.instance.getExternalFilesDir("scrap/sticker").toString() + "/" + id + "/" + name + ".png"
        val file = File(str)
        val imageLoader = Coil.imageLoader(imageView.context)
        val builder = LoadRequest.Builder(imageView.context)
        builder.data(file)
        builder.target(imageView)
        // Keeps the decoded bitmap out of hardware memory so it can be drawn on software canvases.
        builder.allowHardware(false)
        var w = 0
        var h = 0
        // A failing conversion leaves both sides at 0. In that case, or when either side is not
        // positive, no explicit size is requested.
        try {
            w = bean.material.width.toInt()
            h = bean.material.height.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (w > 0 && h > 0) {
            builder.size(w, h)
        }
        builder.placeholder(R.drawable.shape_placeholder_bg)
        // A missing or unreadable file shows the same drawable as the placeholder.
        builder.error(R.drawable.shape_placeholder_bg)
        // enqueue loads asynchronously, so the view is returned before the image arrives.
        imageLoader.enqueue(builder.build())
        return this.imageView
    }

    override fun getMainView(): View? = imageView

    override fun getNewNode(): StickerBean = bean

    override fun refreshContent() {

    }

    override fun getBitmap(): Bitmap? = null
}
