/*
 * Gives a serializable id-and-name model a weakly held, non-serialized cache of an
 * AitMessageContainer.
 */
package app.model

import chat.ait.AitMessageContainer
import java.io.Serializable
import java.lang.ref.WeakReference

abstract class CachedSerializableModel(
    val id: Int,
    val name: String,
) : Serializable {
    abstract fun release()

    @Transient
    var cachedRef: WeakReference<AitMessageContainer>? = null

    val enabled = false

    /**
     * Returns null when no reference was ever set or the container has since been garbage
     * collected.
     */
    fun getCachedInstance(): AitMessageContainer? {
        return cachedRef?.get()
    }
}
