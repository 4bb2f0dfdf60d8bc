package app.chat.sticker

import android.widget.ImageView
import coil.load
import coil.transform.CircleCropTransformation

/** Loads the image at url into this view cropped to a circle, default shown while loading. */
fun ImageView.loadCircle(url: String?, default: Int, error: Int) {
    load(url) {
        this.placeholder(default)
        this.error(error)
        transformations(CircleCropTransformation())
    }
}
