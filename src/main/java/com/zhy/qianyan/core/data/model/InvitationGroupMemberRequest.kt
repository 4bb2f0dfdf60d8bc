/*
 * Request body carrying a group_id integer and a members list of ClubUser objects.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class InvitationGroupMemberRequest(
    @SerializedName("group_id")
    val groupId: Int,
    @SerializedName("members")
    val list: List<ClubUser>
)
