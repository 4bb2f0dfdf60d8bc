package com.zhy.qianyan.core.data.model

import json.JsonFieldName

import androidx.annotation.Keep

/**
 * groupId is a String here, unlike the Int group ids in PersonalImClub.
 */
@Keep
data class PlayDiceGameRequest(
    val id: Int,
    @JsonFieldName("group_id")
    val groupId: String
)
