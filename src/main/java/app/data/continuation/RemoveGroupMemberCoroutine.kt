/*
 * Suspending call that removes members from a group chat through clubChatApi, sending the groupId
 * and every member in one RemoveGroupMemberRequest.
 */
package app.data.continuation

import holders.MessageApiHolder
import com.zhy.qianyan.core.data.model.GroupMember
import com.zhy.qianyan.core.data.model.RemoveGroupMemberRequest
import com.zhy.qianyan.core.data.model.UserInfo

suspend fun MessageApiHolder.removeGroupMemberCoroutine(
        groupId: String,
        members: ArrayList<GroupMember>
) = clubChatApi.removeGroupMember(
        request = RemoveGroupMemberRequest(
                groupId,
                members.map {
                    // Only userId is carried from each GroupMember into a new UserInfo, and member
                    // order is kept.
                    UserInfo(
                            userId = it.userId
                    )
                }
        )
)
