/*
 * Request carrying a user id plus three nullable Int fields, sent under their field names.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class GetUserInfoByCustomRequest(
    val userId: Int,
    val userInfo: Int?,
    val userPurse: Int?,
    val userVip: Int?
)
