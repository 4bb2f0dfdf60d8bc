package adapter

/**
 * What app.message.LazySupplier kind 0 reads off a chat room screen at call time: its session and
 * the first and last positions of the range shown.
 */
data class ChatRoomDetailArgs(val sessionId: String, val startPosition: Int, val endPosition: Int)
