package app.message

import app.event.Event
import converters.date.Result2
import app.signing.WithContextHelper

/**
 * The owner disbands the group chat: the group is deleted on the server and the result posted.
 */
internal suspend fun DismissGroupCoroutine(viewModel: MessageViewModel, groupId: String) {
    viewModel.resetState()
    val result = WithContextHelper.safeApiCall { viewModel.messageRepository.remote.clubChatApi.deleteGroup(groupId) }
    if (result is Result2.Success) {
        viewModel.updateState(disbandGroupChatSuccess = Event(Unit))
    } else if (result is Result2.Error) {
        viewModel.updateState(disbandGroupChatFail = Event(result.errorMessage))
    }
}
