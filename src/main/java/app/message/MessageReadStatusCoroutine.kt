package app.message

import app.diary.adapter.ReadStatusCallback
import app.signing.RequestSigner

suspend fun MessageViewModel.MessageReadStatusCoroutine(sessionId: Int, listener: ReadStatusCallback) {
    val userId = RequestSigner.currentAccount?.userId ?: 0
    // The chat user first, then the owner: saveUserInfoCard stores the card under both in that order.
    listener.onResult(qianyanRepository.isUserInfoCardHidden(sessionId, userId))
}
