package app.message

import app.data.continuation.chatRoomHeartbeat
import app.signing.WithContextHelper

/**
 * Sends one heartbeat call; second and chatRoomId are forwarded unchanged.
 */
internal suspend fun ChatRoomViewModel.chatRoomHeartbeat(chatRoomId: String, second: Int) {
    val repository = this.repository
    val service = repository.qianyanService
    WithContextHelper.safeApiCall { service.chatRoomHeartbeat(second, chatRoomId) }
}
