/*
 * Sends a club chat info edit through the message repository's remote source inside safeApiCall,
 * then reports either the resulting name or the error message as an Event on the view model.
 */
package app.message

import app.data.continuation.editClubChatInfoContinuation
import app.event.Event
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.model.EditGroupInfoResponse
import converters.date.Result2

suspend fun editClubChatInfoCoroutine(
    viewModel: MessageViewModel,
    clubId: String,
    headUrl: String?,
    qianyan: String?,
    qianyanBox: Int?,
    tagName: String?,
    tagColor: Int?
) {
    viewModel.resetState()
    val result = WithContextHelper.safeApiCall {
        editClubChatInfoContinuation(
            clubId, headUrl, qianyan, qianyanBox, tagName, tagColor,
            viewModel.messageRepository.remote
        )
    }
    when (result) {
        is Result2.Success -> {
            val response = result.data
            // Falls back to the requested qianyan when the response has no nickname, then to an
            // empty string; for example, nickname null and qianyan "A" yields "A".
            val name = response.nickname ?: qianyan ?: ""
            viewModel.updateState(editGroupInfoSuccess = Event(name))
        }
        is Result2.Error -> {
            viewModel.updateState(editGroupInfoFail = Event(result.errorMessage))
        }
    }
}
