/*
 * Prepares a chat room before opening it. It looks up the room's team, normalizes the group id,
 * and caches the team under both ids. Public rooms then open at once on the main dispatcher; other
 * rooms go to a join request on the conversation view model. Each early exit hides the loading
 * indicator and shows a toast.
 */
package app.message

import com.zhy.qianyan.core.data.model.ChatRoom
import app.signing.RequestSigner
import app.chat.TeamSearcher
import app.cache.ClubCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MessageFragment.checkChatRoom(chatRoom: ChatRoom) {
    showActivityLoading()
    val searchTeamInfoRes = TeamSearcher.searchTeam2(chatRoom.tid)
    val teamInfo = searchTeamInfoRes.first
    val code = searchTeamInfoRes.second
    // searchTeam2 yields a pair of team info and a code, and a null team puts that code in the
    // toast.
    if (teamInfo == null) {
        hideActivityLoading()
        showToast("似乎网络开小差了哦(${code})~")
        return
    }

    val groupIdTemp = chatRoom.groupId
    if (groupIdTemp == null) {
        hideActivityLoading()
        showToast("似乎网络开小差了哦~")
        return
    }
    // Prefixes only once, so "123" becomes "group_123" while "group_123" stays as it is.
    val groupId =
        if (groupIdTemp.startsWith("group_"))
            groupIdTemp
        else
            "group_$groupIdTemp"
    // Missing counts default to 0 members and a limit of 300.
    val teamMemberCount = chatRoom.memberCount ?: 0
    val teamMemberLimit = chatRoom.memberLimit ?: 300

    chatRoom.groupId = groupId

    teamInfo.id = groupId
    teamInfo.name = chatRoom.name
    teamInfo.icon = chatRoom.icon
    teamInfo.memberCount = teamMemberCount
    teamInfo.memberLimit = teamMemberLimit

    ClubCache.save(teamInfo)
    // The two maps are kept as inverses, tid to group id and group id to tid.
    ClubCache.idMap[chatRoom.tid] = groupId
    ClubCache.tidMap[groupId] = chatRoom.tid


    if (teamInfo.isPublic) {
        hideActivityLoading()
        withContext(Dispatchers.Main) {
            openChatRoom(
                chatRoom.tid,
                groupId,
                chatRoom.name,
                chatRoom.icon,
                teamMemberCount,
                teamMemberLimit
            )
        }
        return
    }

    this.chatRoom = chatRoom
    // Without a current account the join is requested with user id 0.
    val userId = RequestSigner.currentAccount?.userId ?: 0
    val viewModel = conversationViewModel
    viewModel.joinChatRoom(chatRoom.tid, userId)

}
