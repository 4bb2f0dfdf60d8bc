/*
 * Sends a group-info edit and reports the outcome through the view model's state. The view model's
 * state is reset first, with no loading flag. The request carries the arguments unchanged, so null
 * fields are passed through as null.
 */
package app.message

import app.event.Event
import app.signing.WithContextHelper
import converters.date.Result2
import com.zhy.qianyan.core.data.model.EditGroupInfoRequest

suspend fun editGroupInfoCoroutine(
    viewModel: MessageViewModel,
    groupId: String,
    groupName: String?,
    defaultTitleName: String?,
    categoryId: Int?,
    clubName: String?,
    isMuted: Int?,
) {
    viewModel.resetState()

    val service = viewModel.messageRepository.remote.clubChatApi
    when (
        val result = WithContextHelper.safeApiCall {
            service.editGroupInfo(
                EditGroupInfoRequest(
                    groupId,
                    groupName,
                    defaultTitleName,
                    categoryId,
                    clubName,
                    isMuted
                )
            )
        }
    ) {
        is Result2.Success -> {
            // The name falls back from the returned nickname to defaultTitleName to an empty
            // string. For example, a null nickname with defaultTitleName "Team A" gives
            // Event("Team A").
            viewModel.updateState(
                editGroupInfoSuccess = Event(
                    result.data.nickname ?: defaultTitleName ?: ""
                )
            )
        }
        is Result2.Error -> {
            viewModel.updateState(
                editGroupInfoFail = Event(result.errorMessage)
            )
        }
    }
}
