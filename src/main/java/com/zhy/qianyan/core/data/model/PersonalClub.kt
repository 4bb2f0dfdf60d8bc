package com.zhy.qianyan.core.data.model

import json.JsonFieldName

import androidx.annotation.Keep

/**
 * Kept from shrinking so property names survive. Unlike the other renamed fields, imClub has no
 * JsonFieldName.
 */
@Keep
data class PersonalClub(
    @JsonFieldName("club_id")
    val clubId: Int,
    @JsonFieldName("club_name")
    val clubName: String,
    val icon: String,
    val notice: String,
    val declaration: String,
    @JsonFieldName("opadmin_id")
    val opadminId: Int,
    @JsonFieldName("user_id")
    val userId: Int,
    @JsonFieldName("version_lvl")
    val versionLvl: Int,
    val imClub: PersonalImClub
)
