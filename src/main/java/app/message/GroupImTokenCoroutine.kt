package app.message

import app.event.Event
import app.signing.RequestSigner
import com.zhy.qianyan.core.data.model.SimpleGroup
import converters.date.Result2

// Fetches the IM token for a group and publishes the result to the UI state
class GroupImTokenCoroutine(
    private val viewModel: GroupChatListViewModel,
    private val group: SimpleGroup
) {

    suspend operator fun invoke() {
        // Shown first; every later updateState call defaults showProgress to false, so either
        // outcome also hides it.
        viewModel.updateState(showProgress = true)
        // Current account's user id, 0 when there is no account
            val accountId = RequestSigner.currentAccount?.userId ?: 0
            // The token is requested even with no account, using 0 as the user id.
            when (
                val result = viewModel.messageRepository.suspendImToken(accountId)
            ) {
                is Result2.Success -> {
                    // The group goes with the token so the observer can open that chat.
                    viewModel.updateState(
                        imTokenSuccess = Event(
                            Pair(result.data.result, group)
                        )
                    )
                }
                is Result2.Error -> {
                    viewModel.updateState(
                        imTokenError = Event(result.errorMessage)
                    )
                }
            }
    }
}
