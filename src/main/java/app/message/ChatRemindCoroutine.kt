package app.message

import app.data.continuation.setChatBackground
import app.event.Event
import app.signing.WithContextHelper
import converters.date.Result2

/**
 * Puts the bought good on as the chat's background: chatType is 1 for a private chat, 2 for a
 * group and 3 for a club, targetId the other user's or the group's id.
 */
internal suspend fun MessageViewModel.setChatBackground(backgroundId: Int, targetId: Int, chatType: Int) {
    updateState(showProgress = true)
    when (val result = WithContextHelper.safeApiCall { messageRepository.remote.setChatBackground(targetId, chatType, backgroundId) }) {
        is Result2.Success -> updateState(setChatBackgroundSuccess = Event(Unit))
        is Result2.Error -> updateState(setChatBackgroundFail = Event(result))
    }
}
