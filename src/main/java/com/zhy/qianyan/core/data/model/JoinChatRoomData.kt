/*
 * Gson model that reads code from the nmecode JSON key, plus a string group_id.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class JoinChatRoomData(
    @SerializedName("nmecode")
    val code: Int,
    @SerializedName("group_id")
    val groupId: String
)
