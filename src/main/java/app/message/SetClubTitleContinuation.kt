/*
 * Sends a club title change through the remote repository and records the outcome in the message
 * view model's state.
 */
package app.message

import app.data.continuation.setClubTitle
import app.signing.WithContextHelper
import converters.date.Result2
import app.event.Event

suspend fun MessageViewModel.setClubTitle(title: String, clubInfoId: Int, inUrl: Int) {
    // State is reset before the request; the outcome is then set as a setClubTitleSuccess event or
    // a setClubTitleFail event carrying the error message.
    resetState()
    when (val response =
        WithContextHelper.safeApiCall { messageRepository.remote.setClubTitle(
                title,
                clubInfoId,
                inUrl) }) {
        is Result2.Success -> {
            updateState(setClubTitleSuccess = Event(Unit))
        }

        is Result2.Error -> {

            updateState(
                setClubTitleFail = Event(
                    response.errorMessage
                )
            )
        }
    }
}
