package app.ui

import android.graphics.drawable.Drawable
import android.view.View

/**
 * The progress bar is shown by e and hidden by c and d. c draws into fallbackTarget and d into
 * photoTarget.
 */
class ImageLoadCallback(
    val container: PhotoContainerView,
    val photoTarget: N1.a_2,
    val fallbackTarget: N1.a_2
) : N1.b_2 {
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
