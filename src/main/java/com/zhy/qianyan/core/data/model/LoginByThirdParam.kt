/*
 * Request body for third-party login, which Gson serializes using the annotated JSON keys.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Keeps the fields from being renamed by shrinking, since Gson reads them by reflection;
 * isTeenagerMode defaults to null when not passed.
 */
@Keep
data class LoginByThirdParam(
    @field:SerializedName("access_token")
    val accessToken: String,
    @field:SerializedName("login_type")
    val loginType: Int,
    @field:SerializedName("unionid")
    val unionId: String?,
    @field:SerializedName("avtar")
    val avatar: String?,
    val nickname: String?,
    @field:SerializedName("openid")
    val openId: String?,
    val isTeenagerMode: Int? = null
)
