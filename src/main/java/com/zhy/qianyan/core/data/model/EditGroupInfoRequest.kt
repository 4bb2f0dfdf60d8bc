/*
 * Request body for group settings: group_id is required, and every other field is nullable. The
 * keys avtar and ifVoice map to the fields avatar and enableMC, and is_muted maps to isMuted.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EditGroupInfoRequest(
    @SerializedName("group_id")
    val groupId: String,
    @SerializedName("group_name")
    val groupName: String?,
    val nickname: String?,
    @SerializedName("is_muted")
    val isMuted: Int?,
    @SerializedName("avtar")
    val avatar: String?,
    @SerializedName("ifVoice")
    val enableMC: Int?
)
