package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import b.m.e.d0.b_2
import java.util.Date

@Keep
data class StarFansItem(
    @b_2("user_id")
    val userId: Int, // 用户id
    val nickname: String, // 昵称
    val sex: Int,
    val age: Int?,
    val birthday: String? = null,
    val constellation: String? = null,
    @b_2("addr") val address: String? = null,
    @b_2("avtar") val avatar: String, // 头像
    val sign: String? = null,
    @b_2("lvl")
    val level: Int, // 等级
    @b_2("slvl")
    val sLevel: Int? = null,
    @b_2("suffix_lvl") val suffixLevel: Int,
    @b_2("join_club") val joinClub: Int? = null,
    val vip: Int,
    @b_2("my_focus") var myFocus: Int? = null,
    @b_2("focus_me") val focusMe: Int? = null,
    val ifPresident: Int? = null,
    val ifGuard: Int? = null,
    val clubName: String? = null,
    @b_2("growup") val growUp: Int? = null,
    @b_2("create_time") val createTime: Date? = null,
    @b_2("act_time") val actTime: String? = null,
    val status: Int? = null,
    @b_2("charm_value") val charmValue: Int? = null,
    var isCaptain: Int? = null
)
