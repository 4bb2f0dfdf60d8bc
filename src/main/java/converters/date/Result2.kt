/*
 * Carries an operation's outcome: Success wraps non-null data, while Error holds a message, a code
 * defaulting to 0 and optional data.
 */
package converters.date

sealed class Result2<out T> {
    data class Success<out T : Any>(@JvmField val data: T) : Result2<T>()
    data class Error<out T>(@JvmField val errorMessage: String, @JvmField val code: Int = 0, @JvmField val data: T? = null) :
        Result2<T>()

    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data=$data]"
            is Error -> "Error[exception=$errorMessage]"
        }
    }
}
