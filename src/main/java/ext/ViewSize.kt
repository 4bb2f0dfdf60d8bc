package ext

import android.view.View

/** Sets the view's layout width and height, in pixels. */
fun View.updateSize(width: Int, height: Int) {
    layoutParams = layoutParams.apply {
        this.width = width
        this.height = height
    }
}
