package app.flags

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout

/**
 * A screen drawn under a translucent status bar is not resized for the soft keyboard; this keeps
 * the content's root as tall as the visible window frame, so the input stays above the keyboard.
 */
class KeyboardResizeHelper(activity: Activity) {
    private val child: View = activity.findViewById<FrameLayout>(android.R.id.content).getChildAt(0)
    private var usableHeight = 0

    init {
        child.viewTreeObserver.addOnGlobalLayoutListener { resizeChild() }
    }

    private fun resizeChild() {
        val rect = Rect()
        child.getWindowVisibleDisplayFrame(rect)
        if (rect.bottom != usableHeight) {
            usableHeight = rect.bottom
            child.layoutParams.height = usableHeight
            child.requestLayout()
        }
    }
}
