package app.club

import app.data.continuation.setClubChatManager
import app.event.Event
import app.signing.WithContextHelper
import converters.date.Result2

suspend fun ClubHomeViewModel.setClubChatManagerCoroutine(
    clubId: Int,
    type: Int,
    chatId: Int?
) {
    // Loading is signalled before the call and never reset here; completion arrives only as
    // setManagerFail or setManagerSuccess.
    updateState(showLoading = true)
    val repo = messageRepository
    when (val res = WithContextHelper.safeApiCall { repo.remote.setClubChatManager(clubId, type, chatId) }) {
        is Result2.Error -> {
            updateState(setManagerFail = Event(res.errorMessage))
        }
        is Result2.Success -> {
            updateState(setManagerSuccess = Event(Unit))
        }
    }
}
