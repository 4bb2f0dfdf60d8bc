package app.ui

import android.graphics.drawable.Drawable
import android.view.View
import coil.target.ImageViewTarget
import coil.target.Target

/**
 * The progress bar is shown by onStart and hidden by onError and onSuccess. onError draws into
 * fallbackTarget and onSuccess into photoTarget.
 */
class ImageLoadCallback(
    val container: PhotoContainerView,
    val photoTarget: ImageViewTarget,
    val fallbackTarget: ImageViewTarget
) : Target {
    override fun onError(error: Drawable?) {
        container.progressBar.visibility = View.GONE
        fallbackTarget.drawable = error
    }

    override fun onSuccess(result: Drawable) {
        container.progressBar.visibility = View.GONE
        photoTarget.drawable = result
    }

    override fun onStart(placeholder: Drawable?) {
        container.progressBar.visibility = View.VISIBLE
    }
}
