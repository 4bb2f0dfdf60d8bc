/*
 * Holds a tid string and an integer userId, with JSON keys equal to the property names.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class JoinChatRoomParam(
    val tid: String,
    val userId: Int
)
