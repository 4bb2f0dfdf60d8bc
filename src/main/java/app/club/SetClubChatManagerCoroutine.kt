package app.club

import app.data.continuation.SetClubChatManagerContinuation
import app.event.Event
import app.signing.WithContextHelper
import converters.date.Result2

suspend fun ClubHomeViewModel.setClubChatManagerCoroutine(
    clubId: Int,
    type: Int,
    chatId: Int?
) {
    // Loading is signalled before the call and never reset here; completion arrives only as
    // chatManagerError or success.
    emitUiState(isLoading = true)
    val repo = messageRepository
    when (val res = WithContextHelper.safeApiCall(SetClubChatManagerContinuation(clubId, type, chatId, repo.api, null))) {
        is Result2.Error -> {
            emitUiState(chatManagerError = Event(res.errorMessage))
        }
        is Result2.Success -> {
            emitUiState(success = Event(Unit))
        }
    }
}
