/*
 * Callbacks that receive the drawable to show at each stage of one image load.
 */
package app.imagetarget

import android.graphics.drawable.Drawable

interface DrawableTarget {
    fun onLoadStarted(placeholder: Drawable?)

    fun onLoadFailed(errorDrawable: Drawable?)

    fun onResourceReady(resource: Drawable?)
}
