package com.zhy.qianyan.utils.image

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * Loads an image (a url, a file or a resource id) into a view, if there is one, with Glide; centerCrop crops it to the
 * view's shape, as photos and backgrounds are shown, instead of fitting it whole.
 */
object GlideImageLoader {
    @JvmOverloads
    fun loadImage(imageView: ImageView?, source: Any?, centerCrop: Boolean = false) {
        imageView ?: return
        val request = Glide.with(imageView).load(source)
        (if (centerCrop) request.centerCrop() else request).into(imageView)
    }

    /** An avatar, cut to a circle. */
    fun loadCircleAvatar(imageView: ImageView?, source: Any?) {
        imageView ?: return
        Glide.with(imageView).load(source).circleCrop().into(imageView)
    }

    /** A group's or club's icon, cut to a circle. */
    fun loadCirClaImage(imageView: ImageView?, source: Any?) {
        loadCircleAvatar(imageView, source)
    }

    fun loadImageByRequestOptions(imageView: ImageView?, source: Any?, options: RequestOptions) {
        imageView ?: return
        Glide.with(imageView).load(source).apply(options).into(imageView)
    }

    @JvmStatic
    fun create(imageView: ImageView?) = Loader(imageView)

    /** Loads into one view; a view that is not there gets nothing. */
    class Loader(private val imageView: ImageView?) {
        fun loadImage(source: Any?) = loadImage(imageView, source)

        /** The image, with a grey colour in its place until it has loaded. */
        fun loadImageForColorPlaceholder(source: Any?) {
            imageView ?: return
            Glide.with(imageView).load(source).placeholder(ColorDrawable(Color.LTGRAY)).into(imageView)
        }

        /** The image, with nothing in its place until it has loaded. */
        fun loadImageNoPlaceholder(source: Any?) = loadImage(imageView, source)

        /** One of the app's own pictures (an animated one plays). */
        fun loadLocalImage(resId: Int) = loadImage(imageView, resId)
    }
}
