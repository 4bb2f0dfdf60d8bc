/*
 * Fetches an IM token for the current account through safeApiCall and reports the token or the
 * error message to the view model as Events. With no account, id 0 is sent.
 */
package app.message

import app.data.continuation.imTokenSuspend
import app.event.Event
import app.signing.RequestSigner
import app.signing.WithContextHelper
import converters.date.Result2

class ImTokenLoader(private val viewModel: MessageViewModel) {
    suspend fun run() {
        val accountId = RequestSigner.currentAccount?.userId ?: 0
        when (val result = WithContextHelper.safeApiCall { imTokenSuspend(accountId, viewModel.messageRepository.remote) }) {
            is Result2.Success -> viewModel.updateState(getImTokenSuccess = Event(result.data.result))
            is Result2.Error -> viewModel.updateState(getImTokenFail = Event(result.errorMessage))
        }
    }
}
