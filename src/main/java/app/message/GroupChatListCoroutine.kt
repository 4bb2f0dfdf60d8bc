package app.message

import app.data.continuation.imTokenSuspend
import app.event.Event
import app.signing.RequestSigner
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.model.SimpleGroup
import converters.date.Result2

/**
 * The IM token for a user who is not logged in to IM yet; the success event carries the group
 * the user picked, so its chat opens once IM has logged in.
 */
suspend fun GroupChatListViewModel.loadImToken(group: SimpleGroup) {
    updateState(showProgress = true)
    val userId = RequestSigner.currentAccount?.userId ?: 0
    when (val result = WithContextHelper.safeApiCall { imTokenSuspend(userId, messageRepository.remote) }) {
        is Result2.Success -> updateState(imTokenSuccess = Event(result.data.result to group))
        is Result2.Error -> updateState(imTokenError = Event(result.errorMessage))
    }
}
