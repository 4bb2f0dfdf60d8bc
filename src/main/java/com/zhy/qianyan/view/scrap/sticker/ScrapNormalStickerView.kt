/*
 * Displays a sticker image from a PNG stored at scrap/sticker/<id>/<name>.png in the app's
 * external files directory, loaded asynchronously with Coil into an ImageView. getBitmap always
 * returns null and initContent does nothing. getMainView returns whichever ImageView was created
 * last.
 */
package com.zhy.qianyan.view.scrap.sticker

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

import coil.load

import com.zhy.qianyan.R
import com.zhy.qianyan.app.MyApplication
import com.zhy.qianyan.view.scrap.bean.StickerBean

import java.io.File

class ScrapNormalStickerView(context: Context, var bean: StickerBean) : ScrapBaseStickerView(context, bean) {

    private var imageView: ImageView = ImageView(context)

    init {
        // Zero means unset; the material's dimensions fill it, so the load below can be sized.
        if (bean.width == 0f) {
            bean.width = bean.material.width.toFloat()
        }
        if (bean.height == 0f) {
            bean.height = bean.material.height.toFloat()
        }
        val fileFolder = MyApplication.INSTANCE.getExternalFilesDir("scrap/sticker")
        val filePath = "$fileFolder/${bean.material.id}/${bean.material.name}.png"

        imageView.load(File(filePath)) {
            // Hardware bitmaps are disabled so the decoded pixels can be drawn on a software
            // Canvas.
            allowHardware(false)
            if (bean.width > 0 && bean.height > 0) {
                size(bean.width.toInt(), bean.height.toInt())
            }
            placeholder(R.drawable.ic_image_holder)
            error(R.drawable.ic_image_holder)
        }
    }

    override fun createContentView(stickerBean: StickerBean): View {
        bean = stickerBean
        // Replaces the field, so getMainView now returns this new view.
        imageView = ImageView(context)
        val fileFolder = MyApplication.INSTANCE.getExternalFilesDir("scrap/sticker")
        val filePath = "$fileFolder/${bean.material.id}/${bean.material.name}.png"

        imageView.load(File(filePath)) {
            allowHardware(false)
            //按素材的宽高设置加载尺寸
            var w = 0
            var h = 0
            // A failed conversion leaves 0, and any non-positive size skips size(), so no explicit
            // load size is requested.
            try {
                w = bean.material.width.toInt()
                h = bean.material.height.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (w > 0 && h > 0) {
                size(w, h)
            }
            placeholder(R.drawable.ic_image_holder)
            error(R.drawable.ic_image_holder)
        }

        return imageView
    }

    override fun initContent() {
    }

    override fun getBitmap(): Bitmap? {
        return null
    }

    override fun getMainView(): View? {
        return imageView
    }

    override fun getNewNode(): StickerBean {
        return bean
    }
}
