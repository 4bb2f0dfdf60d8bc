/*
 * Runs one club-title edit as a suspend call. It posts a loading state, then sends clubId,
 * clubName and newTitle through the repository service inside safeApiCall. Finally it clears
 * loading and posts either a one-shot success Event or the error message.
 */
package app.message

import app.event.Event
import app.signing.WithContextHelper
import converters.date.Result2

suspend fun editClubTitleCoroutine(
    viewModel: MessageViewModel,
    clubId: Int,
    clubName: String,
    newTitle: String,
) {
    viewModel.postState(isLoading = true)

    val service = viewModel.messageRepository.service
    when (
        val result = WithContextHelper.safeApiCall {
            service.editClubTitle(clubId, clubName, newTitle)
        }
    ) {
        is Result2.Success -> {
            viewModel.postState(isLoading = false, editTitleSuccess = Event(Unit))
        }
        is Result2.Error -> {
            viewModel.postState(
                isLoading = false,
                editTitleError = Event(result.errorMessage)
            )
        }
    }
}
