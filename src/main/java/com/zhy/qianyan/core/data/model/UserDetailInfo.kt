package com.zhy.qianyan.core.data.model

import json.JsonFieldName
import androidx.annotation.Keep
import java.util.Date

/**
 * Kept from shrinking so its members stay findable by name. Only club is nullable; createTime is
 * parsed as a Date, while actTime stays a raw String.
 */
@Keep
data class UserDetailInfo(
    @JsonFieldName("user_id")
    val userId: Int,
    val nickname: String,
    val sex: Int,
    val age: Int,
    val birthday: String,
    val constellation: String,
    @JsonFieldName("addr")
    val address: String,
    @JsonFieldName("avtar")
    val avatar: String,
    val sign: String,
    @JsonFieldName("lvl")
    val level: Int,
    @JsonFieldName("slvl")
    val sLevel: Int,
    @JsonFieldName("suffix_lvl")
    val suffixLevel: Int,
    @JsonFieldName("ifGuard")
    val isGuard: Int,
    @JsonFieldName("growup")
    val growUp: Int,
    val vip: Int,
    @JsonFieldName("create_time")
    val createTime: Date,
    @JsonFieldName("act_time")
    val actTime: String,
    val status: Int,
    val tags: String,
    val club: UserClub?
): QianyanResponse() {
}
