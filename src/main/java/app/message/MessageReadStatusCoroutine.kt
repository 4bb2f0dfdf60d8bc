package app.message

import app.diary.adapter.ReadStatusCallback
import app.signing.RequestSigner

suspend fun MessageViewModel.MessageReadStatusCoroutine(sessionId: Int, listener: ReadStatusCallback) {
    val userId = RequestSigner.currentAccount?.userId ?: 0
    listener.onResult(qianyanRepository.isUserInfoCardHidden(userId, sessionId))
}
