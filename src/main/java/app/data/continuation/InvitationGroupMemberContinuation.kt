package app.data.continuation

import holders.MessageApiHolder
import com.zhy.qianyan.core.data.model.InvitationGroupMemberRequest

/**
 * memberIds must be an ArrayList and goes into the request unchanged.
 */
suspend fun InvitationGroupMemberContinuation(charRoomId: Int, memberIds: ArrayList<Int>, repository: MessageApiHolder) = repository.clubChatApi.inviteGroupMember(
InvitationGroupMemberRequest(charRoomId,memberIds)
)
