package com.zhy.qianyan.core.data.model

import T4.b_2
import androidx.annotation.Keep

/**
 * Only accessToken and loginType are required; isTeenagerMode defaults to null when no value is
 * passed.
 */
@Keep
data class LoginByThirdParam(
    @field:b_2("access_token")
    val accessToken: String,
    @field:b_2("login_type")
    val loginType: Int,
    @field:b_2("unionid")
    val unionId: String?,
    @field:b_2("avtar")
    val avatar: String?,
    val nickname: String?,
    @field:b_2("openid")
    val openId: String?,
    val isTeenagerMode: Int? = null
)
