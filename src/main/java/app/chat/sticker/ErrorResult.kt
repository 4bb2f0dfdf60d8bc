package app.chat.sticker

/** A failed start of a dice game: the server's code (-1: balance too low) and its message. */
data class ErrorResult(@JvmField val code: Int, @JvmField val message: String)
