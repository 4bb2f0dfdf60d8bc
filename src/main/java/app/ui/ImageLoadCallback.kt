package app.ui

import android.graphics.drawable.Drawable
import android.view.View
import coil.target.ImageViewTarget
import coil.target.Target

/**
 * The progress bar is shown by e and hidden by c and d. c draws into fallbackTarget and d into
 * photoTarget.
 */
class ImageLoadCallback(
    val container: PhotoContainerView,
    val photoTarget: ImageViewTarget,
    val fallbackTarget: ImageViewTarget
) : Target {
    override fun c(drawable: Drawable?) {
        container.progressBar.visibility = View.GONE
        fallbackTarget.g(drawable)
    }

    override fun d(drawable: Drawable?) {
        container.progressBar.visibility = View.GONE
        photoTarget.g(drawable)
    }

    override fun e(drawable: Drawable?) {
        container.progressBar.visibility = View.VISIBLE
    }
}
