package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Only phone and code are required; the rest default to null. A registration also sends the
 * password (under the account login's wire name) and the invite code.
 */
@Keep
data class LoginByPhoneParam(
    val phone: String,
    val code: String,
    @SerializedName("second_token")
    val secondToken: String? = null,
    val isTeenagerMode: Int? = null,
    @SerializedName("passwords")
    val password: String? = null,
    val inviteCode: Int? = null
)
