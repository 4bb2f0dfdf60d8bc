package widget

import android.content.Context
import android.util.AttributeSet
import app.chat.panel.ui.PreviewActionCallback

/**
 * The preview's zoomable picture: the library PhotoView, with its tap, fling and long-press
 * listeners handed to one PreviewActionCallback.
 */
class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : com.luck.picture.lib.photoview.PhotoView(context, attrs, defStyleAttr) {

    fun setImageGestureListener(listener: PreviewActionCallback) {
        setOnViewTapListener { _, _, _ -> listener.onCancel() }
        setOnSingleFlingListener { _, _, _, velocityY ->
            // Only a fling downward closes the screen; other flings are left to the pager.
            if (velocityY > 0) {
                listener.onBack()
                true
            } else {
                false
            }
        }
        setOnLongClickListener {
            listener.onSaveRequested()
            true
        }
    }
}
