package app.message

import app.data.continuation.checkFocusCall
import app.event.Event
import app.signing.WithContextHelper
import app.user.ChatUser
import converters.date.Result2

/**
 * Checks the follow relation with a user before the private chat with them opens; both outcomes
 * carry the user, and the message page opens the chat on success.
 */
suspend fun MessageViewModel.openP2PConversation(userInfo: ChatUser) {
    updateState(showProgress = true)
    when (val result = WithContextHelper.safeApiCall { checkFocusCall(userInfo.userId, messageRepository.remote) }) {
        is Result2.Success -> updateState(checkFocusSuccess = Event(CheckFocusResult(userInfo, result.data)))
        is Result2.Error -> updateState(checkFocusFail = Event(CheckFocusFailObject(userInfo, result)))
    }
}
