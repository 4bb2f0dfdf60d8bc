package com.zhy.qianyan.core.data.model

import T4.b_2
import androidx.annotation.Keep

/**
 * Here secondToken is required and non-null, unlike the optional one in LoginByPhoneParam.
 */
@Keep
data class LoginBySelectParam(
    val userId: Int,
    @b_2("second_token")
    val secondToken: String,
    val isTeenagerMode: Int? = null
)
