package com.zhy.qianyan.core.data.model

import serialization.JsonFieldName
import androidx.annotation.Keep

/**
 * avtar and if_voice have no JsonFieldName, so their property names must match the JSON keys.
 */
@Keep
data class ImClub(
    val tid: String,
    @JsonFieldName("group_id")
    val groupId: Int,
    @JsonFieldName("club_id")
    val clubId: Int,
    @JsonFieldName("group_name")
    val groupName: String,
    val avtar: String,
    val status: Int,
    val if_voice: Int,
    @JsonFieldName("create_user_id")
    val createUserId: Int,
    @JsonFieldName("group_id_str")
    val groupIdStr: String,
    @JsonFieldName("club_version_lvl")
    val clubVersionLvl: Int,
    @JsonFieldName("group_admin")
    val groupAdmin: Int,
    val clubUserTitles: List<UserTitle>
)
