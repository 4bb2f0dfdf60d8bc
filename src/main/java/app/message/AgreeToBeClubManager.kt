/*
 * Accepts a club-manager invitation carried by a NotifyMessage and reports the outcome through
 * ClubChatViewModel's state. It posts loading first and runs the call through
 * WithContextHelper.safeApiCall. It then posts one success or error event, and either post
 * replaces the loading state.
 */
package app.message

import com.zhy.qianyan.core.data.model.NotifyMessage
import converters.date.Result2
import app.data.continuation.AgreeToBeClubManagerCall
import app.signing.WithContextHelper
import app.event.Event

class AgreeToBeClubManager(private val viewModel: ClubChatViewModel, private val message: NotifyMessage) {

    suspend operator fun invoke() {
        viewModel.showLoading()
        val clubId = message.button.clubId
        val rNeiRong = message.mainId
        when (val result = WithContextHelper.safeApiCall { AgreeToBeClubManagerCall(
                clubId,
                rNeiRong,
                viewModel.qianyanRepository.store
            ) }) {
            is Result2.Success -> {
                val onSuccess = Event(message)
                viewModel.postState(agreeToBeClubManagerSuccess = onSuccess)
            }

            is Result2.Error -> {
                // The error Triple carries the code, the error text and the original message, so
                // the observer knows which notification failed.
                val onError = Event(Triple(result.code, result.errorMessage, message))
                viewModel.postState(agreeToBeClubManagerError = onError)
            }
        }
    }
}
