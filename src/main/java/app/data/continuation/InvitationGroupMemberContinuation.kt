package app.data.continuation

import com.zhy.qianyan.core.data.model.ClubUser
import holders.MessageApiHolder
import com.zhy.qianyan.core.data.model.InvitationGroupMemberRequest

/**
 * memberIds must be an ArrayList; each id goes into the request as a ClubUser.
 */
suspend fun InvitationGroupMemberContinuation(charRoomId: Int, memberIds: ArrayList<Int>, repository: MessageApiHolder) = repository.clubChatApi.inviteGroupMember(
InvitationGroupMemberRequest(charRoomId, memberIds.map { ClubUser(it) })
)
