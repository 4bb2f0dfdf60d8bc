package com.zhy.qianyan.utils.image

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads an image (a url, a file or a resource id) into a view with Glide; centerCrop crops it to the
 * view's shape, as photos and backgrounds are shown, instead of fitting it whole.
 */
object GlideImageLoader {
    fun loadImage(imageView: ImageView, source: Any?, centerCrop: Boolean) {
        val request = Glide.with(imageView).load(source)
        (if (centerCrop) request.centerCrop() else request).into(imageView)
    }
}
