package app.message

import app.data.continuation.chatRoomHeartbeat
import app.signing.WithContextHelper

/**
 * Sends one heartbeat call for the chat room and the user in it.
 */
internal suspend fun ChatRoomViewModel.chatRoomHeartbeat(chatRoomId: String, userId: Int) {
    WithContextHelper.safeApiCall { qianyanRepository.store.chatRoomHeartbeat(chatRoomId, userId) }
}
