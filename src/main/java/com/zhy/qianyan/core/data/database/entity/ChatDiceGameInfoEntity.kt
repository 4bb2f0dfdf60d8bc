/*
 * Room row tying a dice game message, by nullable messageUUid or msgId, to a userId. Room
 * generates the id.
 */
package com.zhy.qianyan.core.data.database.entity

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
@Keep
data class ChatDiceGameInfoEntity(
    @PrimaryKey(autoGenerate = true) val id: Long? = null,
    val messageUUid: String? = null,
    val msgId: Int? = null,
    val userId: Int
)
