/*
 * Loads the club chat's gift barrage list and posts either the list or the error text to
 * ClubChatViewModel. It posts no loading state first. Because postState fills every other field
 * with defaults, either result also clears showProgress and earlier events.
 */
package app.message

import app.data.continuation.ClubChatGiftBarrageContinuation
import app.event.Event
import app.signing.WithContextHelper
import converters.date.Result2

class GetClubChatGiftBarrage(
    private val viewModel: ClubChatViewModel,
    private val clubID: Int,
    private val clubEnterTime: Long?
) {
    suspend operator fun invoke() {
        when (val result = WithContextHelper.safeApiCall { ClubChatGiftBarrageContinuation(
                clubEnterTime,
                clubID,
                viewModel.messageRepository.remote
            ) }) {
            is Result2.Success -> {
                val onSuccess = Event(result.data.list)
                viewModel.postState(getClubChatGiftBarrageSuccess = onSuccess)
            }

            is Result2.Error -> {
                val onError = Event(result.errorMessage)
                viewModel.postState(getClubChatGiftBarrageError = onError)
            }
        }
    }
}
