package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 设置群聊管理员: the club, the member appointed and the manager replaced (none when null).
 */
@Keep
data class SetClubChatManagerRequest(
    @SerializedName("groupId") val clubId: Int,
    @SerializedName("setAdminUserId") val userId: Int,
    @SerializedName("oldAdminUserId") val type: Int?,
)
