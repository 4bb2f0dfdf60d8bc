package com.zhy.qianyan.core.data.model

import serialization.JsonFieldName
import androidx.annotation.Keep

/**
 * groupId is a string here, while ImClub holds an integer groupId.
 */
@Keep
data class IMId(
    @JsonFieldName("group_id")
    val groupId: String,
    val tid: String
)
