/*
 * Describes one fan entry built by Gson from JSON, with @SerializedName mapping server keys such
 * as "avtar", "lvl" and "addr" onto readable property names.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Date

@Keep
data class StarFansItem(
    @SerializedName("user_id")
    val userId: Int, // 用户id
    val nickname: String, // 昵称
    val sex: Int,
    val age: Int?,
    val birthday: String? = null,
    val constellation: String? = null,
    @SerializedName("addr") val address: String? = null,
    @SerializedName("avtar") val avatar: String, // 头像
    val sign: String? = null,
    @SerializedName("lvl")
    val level: Int, // 等级
    @SerializedName("slvl")
    val sLevel: Int? = null,
    @SerializedName("suffix_lvl") val suffixLevel: Int,
    @SerializedName("join_club") val joinClub: Int? = null,
    val vip: Int,
    @SerializedName("my_focus") var myFocus: Int? = null,
    @SerializedName("focus_me") val focusMe: Int? = null,
    val ifPresident: Int? = null,
    val ifGuard: Int? = null,
    val clubName: String? = null,
    @SerializedName("growup") val growUp: Int? = null,
    @SerializedName("create_time") val createTime: Date? = null,
    @SerializedName("act_time") val actTime: String? = null,
    val status: Int? = null,
    @SerializedName("charm_value") val charmValue: Int? = null,
    var isCaptain: Int? = null
)
