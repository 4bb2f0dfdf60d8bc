package app.data.continuation

import com.zhy.qianyan.core.data.model.EditGroupInfoRequest
import holders.MessageApiHolder
import com.zhy.qianyan.core.data.model.EditGroupInfoResponse
import retrofit2.Response
suspend fun editClubChatInfoContinuation(
    groupId: String,
    groupName: String?,
    nickname: String?,
    isMuted: Int?,
    avatar: String?,
    enableMC: Int?,
    clubChatDataSource: MessageApiHolder
): Response<EditGroupInfoResponse> {
    // Every field is passed on; isMuted and enableMC may be null, while groupName, nickname and
    // avatar must be non-null strings.
    val request = EditGroupInfoRequest(
        groupId = groupId,
        groupName = groupName,
        nickname = nickname,
        isMuted = isMuted,
        avatar = avatar,
        enableMC = enableMC
    )
    return clubChatDataSource.clubChatApi.editClubGroupInfo(request)
}
