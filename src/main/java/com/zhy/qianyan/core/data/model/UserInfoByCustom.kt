/*
 * Groups purse, vip and chat user values, each of which may be null.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class UserInfoByCustom(
    val userPurse: Int?,
    val userVip: Int?,
    val userInfo: ChatUserInfo?
)
