package com.zhy.qianyan.core.data.model

import serialization.JsonFieldName

import androidx.annotation.Keep

@Keep
data class UserClub(
    @JsonFieldName("club_name")
    val clubName: String
)
