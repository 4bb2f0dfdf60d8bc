/*
 * Wraps an inflated PhotoView and ProgressBar and sends requests for a url through the objects
 * returned by b_2.a and i.a. A url ending in .gif goes out as a single request. Any other url
 * first sends DensityUtils.toThumbnailUrl(url), and its ImageLoadCallback then hands the original
 * url to loadImageInto on either outcome. That second request carries a PhotoViewImageListener
 * rather than an ImageLoadCallback, so the chain stops after two requests.
 */
package com.zhy.qianyan.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import app.signing.DensityUtils
import app.client.core.widget.PhotoTapListener
import app.client.core.widget.PhotoViewImageListener
import coil.target.ImageViewTarget
import com.luck.picture.lib.photoview.PhotoView
import com.zhy.qianyan.R
import j1.b_2
import j1.t.i

class PhotoViewWrapper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    @JvmField
    var photoView: PhotoView

    @JvmField
    var progressBar: ProgressBar

    init {
        LayoutInflater.from(context).inflate(R.layout.photo_view_wrapper, this)
        photoView = findViewById(R.id.photo_view)
        progressBar = findViewById(R.id.progress_bar)
    }

    fun loadImage(url: String, listener: (() -> Unit)? = null) {
        // The check ignores case, so .GIF also takes this single-request branch, with no converted
        // url and no callback.
        if (url.endsWith(".gif", ignoreCase = true)) {
            val imageView: ImageView = photoView
            val loader = b_2.a(imageView.context)
            val request = i.a(imageView.context)
            request.c_3 = url
            request.h(imageView)
            loader.a(request.c())
        } else {
            // Loads the converted url first; the original url follows once that request succeeds or fails
            val target = ImageViewTarget(photoView)
            val loader = b_2.a(context)
            val request = i.a(context)
            request.c_3 = DensityUtils.toThumbnailUrl(url)
            request.a(false)
            request.b(true)
            // url fills both errorUrl and successUrl, so loadImageInto receives the same original
            // url whichever outcome fires.
            request.d_3 = ImageLoadCallback(
                target,
                target,
                this,
                url,
                target,
                url
            )
            request.H = null
            request.I = null
            request.J = null
            loader.a(request.c())
        }
        // The listener is set on every call and replaces the previous one; a null listener is
        // wrapped as it is.
        photoView.setOnPhotoTapListener(PhotoTapListener(listener))
    }

    /**
     * loadImage passes the same ImageViewTarget for all three target parameters, so every callback
     * acts on photoView.
     */
    class ImageLoadCallback(
        private val startTarget: ImageViewTarget,
        private val errorTarget: ImageViewTarget,
        private val wrapper: PhotoViewWrapper,
        private val errorUrl: String,
        private val successTarget: ImageViewTarget,
        private val successUrl: String,
    ) : j1.v.b_2 {
        override fun a(result: Drawable) {
            successTarget.a(result)
            loadImageInto(wrapper, successUrl)
        }

        override fun b(drawable: Drawable?) {
            startTarget.e(drawable)
        }

        override fun c(drawable: Drawable?) {
            errorTarget.e(drawable)
            loadImageInto(wrapper, errorUrl)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun loadImageInto(wrapper: PhotoViewWrapper, url: String) {
            val photoView = wrapper.photoView
            val target = ImageViewTarget(photoView)

            val loader = b_2.a(wrapper.context)

            val request = i.a(wrapper.context)
            request.c_3 = url
            request.a(false)
            request.b(true)

            request.d_3 = PhotoViewImageListener(wrapper, target, target)

            request.H = null
            request.I = null
            request.J = null

            loader.a(request.c())
        }
    }
}
