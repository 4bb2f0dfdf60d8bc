/*
 * Password login parameters: account and passwords are required, and the teenager-mode flag
 * defaults to null.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class LoginByPasswordParam(
    val account: String,
    val passwords: String,
    val isTeenagerMode: Int? = null
)
