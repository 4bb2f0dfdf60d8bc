/*
 * Adds access to the view that a drawable target draws into.
 */
package app.imagetarget

import android.view.View

interface ViewTarget<T : View> : DrawableTarget {
    fun getView(): T
}
