/*
 * Shows progress, passes the invite code and confirm flag to the repository's setTeenagerMode,
 * then posts a one-shot success or error event.
 */
package app.login

import app.event.Event
import converters.date.Result2

suspend fun checkInviteCodeCoroutine(viewModel: LoginViewModel, inviteCode: String, confirm: Boolean) {
    viewModel.postState(showProgress = true)
    val result = viewModel.userRepository.setTeenagerMode(inviteCode, confirm)
    when (result) {
        is Result2.Success -> viewModel.postState(checkInviteCodeSuccess = Event(Unit))
        is Result2.Error -> viewModel.postState(checkInviteCodeError = Event(result.errorMessage))
    }
}
