/*
 * Clears the view model state, asks the club chat API to quit the group for the account, then
 * reports the outcome as a success event or an error-message event.
 */
package app.message

import app.event.Event
import converters.date.Result2
import app.signing.WithContextHelper

internal suspend fun SessionRefreshCoroutine(viewModel: MessageViewModel, account: String) {
    viewModel.resetState()
    val result = WithContextHelper.safeApiCall { viewModel.messageRepository.remote.clubChatApi.quitGroup(account) }
    if (result is Result2.Success) {
        viewModel.updateState(quitGroupChatSuccess = Event(Unit))
    } else if (result is Result2.Error) {
        viewModel.updateState(quitGroupChatFail = Event(result.errorMessage))
    }
}
