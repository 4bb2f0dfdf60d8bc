/*
 * Shows a picture sticker as an ImageView loaded through Coil, and gives its bean a display size
 * when it has none. If the bean lacks a width or height, the constructor reads the image's pixel
 * bounds and sizes the sticker to half the screen width at the same aspect ratio. Otherwise it
 * keeps the stored size. Files that exist are loaded as File objects, and any other path goes to
 * Coil as the raw string. createContentView swaps in a new bean and ImageView, and mainView and
 * newNode return whichever of these was set last.
 */
package com.zhy.qianyan.view.scrap.sticker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import coil.load
import com.zhy.qianyan.R
import com.zhy.qianyan.core.utils.DeviceInfoUtils
import com.zhy.qianyan.view.scrap.bean.StickerBean
import java.io.File

class ScrapPictureStickerView : ScrapBaseStickerView {
    private var imageView : ImageView
    var bean : StickerBean

    constructor(context: Context, bean : StickerBean) : super(context, bean) {
        this.bean = bean
        imageView = ImageView(context)

        val imageFilePath = bean.photoPath
        val imageFile = File(imageFilePath)
        // A zero in either dimension means the size has not been worked out yet, so both are
        // derived here.
        if (this.bean.width == 0f || this.bean.height == 0f) {
            var options: BitmapFactory.Options? = null
            val imageSize = if (imageFile.exists()) {
                options = BitmapFactory.Options()
                // Only the header is decoded, so outWidth and outHeight are filled without
                // allocating pixels.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(imageFilePath, options)
                "${options.outWidth},${options.outHeight}"
            } else {
                "0,0"
            }
            // A missing file gives 0,0 here, which leaves the height step below skipped.
            val split = imageSize.split(",")
            val width = split[0].toInt()
            val height = split[1].toInt()
            val screenSize = intArrayOf(DeviceInfoUtils.screenWidthInPx, DeviceInfoUtils.screenHeightInPx)
            // The width is set to half the screen even when the image bounds are unknown, and in
            // that case the height keeps its earlier value.
            this.bean.width = (screenSize[0] / 2).toFloat()
            // Keep the image's aspect ratio at half the screen width
            if (width > 0 && height > 0) {
                // This is float division. On a 1080 px wide screen, an 800x600 image gives a width
                // of 540 and a height of 540 / 800 * 600 = 405.
                this.bean.height = this.bean.width / width * height
            }
            if (imageFile.exists()) {
                imageView.load(imageFile) {
                    crossfade(false)
                    // Coil is given a target size only when both dimensions are positive;
                    // otherwise it uses its own sizing.
                    if (this@ScrapPictureStickerView.bean.width > 0 && this@ScrapPictureStickerView.bean.height > 0) {
                        size(this@ScrapPictureStickerView.bean.width.toInt(), this@ScrapPictureStickerView.bean.height.toInt())
                    }
                    placeholder(R.drawable.image_placeholder)
                    error(R.drawable.image_placeholder)
                }
            } else {
                // The path is not a file on disk, so the string itself is handed to Coil to
                // resolve.
                imageView.load(imageFilePath) {
                    crossfade(false)
                    if (this@ScrapPictureStickerView.bean.width > 0 && this@ScrapPictureStickerView.bean.height > 0) {
                        size(this@ScrapPictureStickerView.bean.width.toInt(), this@ScrapPictureStickerView.bean.height.toInt())
                    }
                    placeholder(R.drawable.image_placeholder)
                    error(R.drawable.image_placeholder)
                }
            }
        } else {
            if (imageFile.exists()) {
                imageView.load(imageFile) {
                    crossfade(false)
                    if (this@ScrapPictureStickerView.bean.width > 0 && this@ScrapPictureStickerView.bean.height > 0) {
                        size(this@ScrapPictureStickerView.bean.width.toInt(), this@ScrapPictureStickerView.bean.height.toInt())
                    }
                    placeholder(R.drawable.image_placeholder)
                    error(R.drawable.image_placeholder)
                }
            } else {
                imageView.load(imageFilePath) {
                    crossfade(false)
                    if (this@ScrapPictureStickerView.bean.width > 0 && this@ScrapPictureStickerView.bean.height > 0) {
                        size(this@ScrapPictureStickerView.bean.width.toInt(), this@ScrapPictureStickerView.bean.height.toInt())
                    }
                    placeholder(R.drawable.image_placeholder)
                    error(R.drawable.image_placeholder)
                }
            }
        }
    }

    override fun initContent() {}

    override val mainView: View
        get() = imageView


    override val newNode: StickerBean
        get() = bean

    /**
     * Returns null, so this sticker supplies no prerendered bitmap.
     */
    override fun getBitmap(): Bitmap? {
        return null
    }

    /**
     * Replaces both the bean and the ImageView, so mainView and newNode return the new ones
     * afterwards. Here the path is always loaded as a File, with none of the constructor's size
     * calculation.
     */
    override fun createContentView(stickerBean: StickerBean): View {
        bean = stickerBean
        imageView = ImageView(context)
        val imageFilePath = bean.photoPath
        val imageFile = File(imageFilePath)

        imageView.load(imageFile) {
            crossfade(false)
            if (this@ScrapPictureStickerView.bean.width > 0 && this@ScrapPictureStickerView.bean.height > 0) {
                size(this@ScrapPictureStickerView.bean.width.toInt(), this@ScrapPictureStickerView.bean.height.toInt())
            }
            placeholder(R.drawable.image_placeholder)
            error(R.drawable.image_placeholder)
        }
        return imageView
    }
}
