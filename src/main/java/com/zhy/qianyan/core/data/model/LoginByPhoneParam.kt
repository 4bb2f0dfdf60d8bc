package com.zhy.qianyan.core.data.model

import T4.b_2
import androidx.annotation.Keep

/**
 * Only phone and code are required; secondToken and isTeenagerMode default to null.
 */
@Keep
data class LoginByPhoneParam(
    val phone: String,
    val code: String,
    @b_2("second_token")
    val secondToken: String? = null,
    val isTeenagerMode: Int? = null
)
