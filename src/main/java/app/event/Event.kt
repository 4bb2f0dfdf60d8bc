package app.event

/**
 * A value handed from a ViewModel to its screen once: the first read takes it, later reads get null,
 * so a state that is delivered again (rotation, a new observer) does not repeat its toast or navigation.
 */
open class Event<out T>(private val content: T) {

    // Set once the content has been taken.
    @JvmField
    var hasBeenHandled = false

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) {
            return null
        }
        hasBeenHandled = true
        return content
    }

    /** The content, whether or not it has been handled. */
    fun peekContent(): T = content
}
