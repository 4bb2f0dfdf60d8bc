package app.message

import app.data.continuation.removeGroupMemberCoroutine
import app.event.Event
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.model.GroupMember
import converters.date.Result2

/**
 * The owner removes the chosen members from the group chat; the result is posted as
 * removeGroupMemberSuccess or removeGroupMemberFail.
 */
suspend fun AddGroupMembersJob(viewModel: MessageViewModel, groupId: String, members: ArrayList<GroupMember>) {
    viewModel.resetState()
    val result = WithContextHelper.safeApiCall { viewModel.messageRepository.remote.removeGroupMemberCoroutine(groupId, members) }
    if (result is Result2.Success) {
        viewModel.updateState(removeGroupMemberSuccess = Event(Unit))
    } else if (result is Result2.Error) {
        viewModel.updateState(removeGroupMemberFail = Event(result.errorMessage))
    }
}
