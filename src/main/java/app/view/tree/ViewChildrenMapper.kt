/*
 * Maps a ViewGroup to an iterator over its direct children. Any other View or null gives null. A
 * non-View value throws ClassCastException.
 */
package app.view.tree

import android.view.View
import android.view.ViewGroup

internal object ViewChildrenMapper {
    fun Any?.map(): ChildViewIterator? = (this as View?).let { view ->
        when (view) {
            is ViewGroup -> view
            else -> null
        }
    }?.let(::ChildViewIterator)
}
