package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Only phone and code are required; secondToken and isTeenagerMode default to null.
 */
@Keep
data class LoginByPhoneParam(
    val phone: String,
    val code: String,
    @SerializedName("second_token")
    val secondToken: String? = null,
    val isTeenagerMode: Int? = null
)
