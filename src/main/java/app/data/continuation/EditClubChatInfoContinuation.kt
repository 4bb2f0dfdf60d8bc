package app.data.continuation

import com.zhy.qianyan.core.data.model.EditGroupInfoRequest
import holders.MessageApiHolder
import com.zhy.qianyan.core.data.model.EditGroupInfoResponse
import retrofit2.Response
suspend fun editClubChatInfoContinuation(
    groupId: String,
    name: String,
    notice: String,
    category: Int?,
    photo: String,
    type: Int?,
    clubChatDataSource: MessageApiHolder
): Response<EditGroupInfoResponse> {
    // Every field is passed on; category and type may be null, while name, notice and photo must
    // be non-null strings.
    val request = EditGroupInfoRequest(
        groupId = groupId,
        name = name,
        notice = notice,
        category = category,
        photo = photo,
        type = type
    )
    return clubChatDataSource.clubChatApi.editClubGroupInfo(request)
}
