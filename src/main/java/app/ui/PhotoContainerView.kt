/*
 * Shows one image in photoView through Coil, picking the route from the string. http URLs ending
 * in .gif load straight into the view, other http URLs load a signed URL and then the plain one
 * with the progress bar, and anything else is read as a local file. photoView must be set before
 * setImageUrl, and progressBar before a non-gif http load reaches loadPhoto; setImageUrl also
 * makes a photo tap call action.
 */
package app.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ProgressBar
import app.signing.signUrl
import com.luck.picture.lib.photoview.PhotoView
import java.io.File
import coil.imageLoader
import coil.request.ImageRequest
import coil.target.ImageViewTarget
import coil.target.Target

class PhotoContainerView(
    context: Context, attrs: AttributeSet?, defStyle: Int
) : FrameLayout(context, attrs, defStyle) {
    lateinit var progressBar: ProgressBar

    lateinit var photoView: PhotoView

    /**
     * 加载图片
     */
    fun setImageUrl(imageUrl: String, action: (() -> Unit)?) {
        if (imageUrl.startsWith("http")) {
            // Ignores case, so a.GIF counts; a URL with text after .gif, such as a query, does
            // not.
            if (imageUrl.endsWith(".gif", true)) {
                // gif
                val loader = photoView.context.imageLoader
                val requestBuilder = ImageRequest.Builder(photoView.context)
                requestBuilder.data(imageUrl)
                requestBuilder.target(photoView)
                val request = requestBuilder.build()
                loader.enqueue(request)
            } else {
                val photoTarget = ImageViewTarget(photoView)
                val loader = context.imageLoader
                val requestBuilder = ImageRequest.Builder(context)
                // Only this first request uses the signed URL. From onError or onSuccess, loadPhoto requests the
                // plain imageUrl again.
                requestBuilder.data(signUrl(imageUrl))
                requestBuilder.allowHardware(false)
                requestBuilder.allowRgb565(true)
                // Both outcomes show their drawable and then call loadPhoto, so each such load
                // makes two requests and the progress bar shows only during the second.
                requestBuilder.target(object : Target {
                    override fun onError(error: Drawable?) {
                        photoTarget.drawable = error
                        PhotoContainerView.loadPhoto(this@PhotoContainerView, imageUrl)
                    }

                    override fun onSuccess(result: Drawable) {
                        photoTarget.drawable = result
                        PhotoContainerView.loadPhoto(this@PhotoContainerView, imageUrl)
                    }

                    override fun onStart(placeholder: Drawable?) {
                        photoTarget.drawable = placeholder
                    }
                })
                val request = requestBuilder.build()
                loader.enqueue(request)
            }
        } else {
            // Every non-http string is treated as a file path, e.g. /sdcard/a.jpg.
            val localFile = File(imageUrl)
            val loader = photoView.context.imageLoader
            val requestBuilder = ImageRequest.Builder(photoView.context)
            requestBuilder.data(localFile)
            requestBuilder.target(photoView)
            val request = requestBuilder.build()
            loader.enqueue(request)
        }
        // Replaces any earlier tap listener; with a null action a tap does nothing.
        photoView.setOnPhotoTapListener { _, _, _ -> action?.invoke() }
    }

    companion object {
        private fun loadPhoto(
            photoContainerView: PhotoContainerView, imageUrl: String
        ) {
            // The same target is passed as both photoTarget and fallbackTarget, so the error
            // drawable lands in photoView too.
            val photoTarget = ImageViewTarget(photoContainerView.photoView)
            val loader = photoContainerView.context.imageLoader
            val requestBuilder = ImageRequest.Builder(photoContainerView.context)
            requestBuilder.data(imageUrl)
            requestBuilder.allowHardware(false)
            requestBuilder.allowRgb565(true)
            requestBuilder.target(ImageLoadCallback(photoContainerView, photoTarget, photoTarget))
            val request = requestBuilder.build()
            loader.enqueue(request)
        }

        const val INITIAL_STATE = 0
    }
}
