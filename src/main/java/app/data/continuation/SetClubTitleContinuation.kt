package app.data.continuation

import app.api.ClubChatApi
import holders.MessageApiHolder
import com.zhy.qianyan.core.data.model.SetClubTitleRequest

/**
 * 设置圈子称号
 */
suspend fun MessageApiHolder.setClubTitle(
    title: String,
    clubId: Int,
    memberId: Int
) = (clubChatApi as ClubChatApi).selectClubTitle(
    SetClubTitleRequest(title, clubId, memberId)
)
