/*
 * Room row holding a cash red packet's String id and its status per user. A null id makes Room
 * generate the key.
 */
package com.zhy.qianyan.core.data.database.entity

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
@Keep
data class ChatCashRedPacketInfoEntity(
    @PrimaryKey(autoGenerate = true) val id: Long? = null,
    val redPacketId: String,
    val redPacketStatus: Int,
    val userId: Int
)
