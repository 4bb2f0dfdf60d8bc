/*
 * Room row storing a gift red packet's Int id and status, plus the sender's id, name and avatar,
 * per userId. A null id makes Room generate the key on insert.
 */
package com.zhy.qianyan.core.data.database.entity

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
@Keep
data class ChatGiftRedPacketInfoEntity(
    @PrimaryKey(autoGenerate = true) val id: Long? = null,
    val redPacketId: Int,
    val redPacketStatus: Int,
    val senderId: Int,
    val senderName: String,
    val senderAvatar: String,
    val userId: Int
) {
    override fun toString(): String =
        "ChatGiftRedPacketInfoEntity(id=$id, redPacketId=$redPacketId, redPacketStatus=$redPacketStatus, senderId=$senderId, senderName=$senderName, senderAvatar=$senderAvatar, userId=$userId"
}
