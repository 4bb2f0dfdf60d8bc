package com.zhy.qianyan.core.data.model

import json.JsonFieldName

import androidx.annotation.Keep

/**
 * The group id is carried both as an Int and as groupIdStr.
 */
@Keep
data class PersonalImClub(
    @JsonFieldName("group_id")
    val groupId: Int,
    @JsonFieldName("club_id")
    val clubId: Int,
    @JsonFieldName("group_name")
    val groupName: String,
    @JsonFieldName("group_id_str")
    val groupIdStr: String
)
