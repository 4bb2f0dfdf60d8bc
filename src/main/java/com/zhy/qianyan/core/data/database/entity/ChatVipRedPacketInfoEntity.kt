/*
 * Holds a red packet id, its Int status and a user id; id defaults to null.
 */
package com.zhy.qianyan.core.data.database.entity

import androidx.annotation.Keep

@Keep
data class ChatVipRedPacketInfoEntity(
    val id: Long? = null,
    val redPacketId: Int,
    val redPacketStatus: Int,
    val userId: Int
)
