package com.zhy.qianyan.core.data.database.entity

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
@Keep
data class ChatGroupInfoEntity(
    @PrimaryKey(autoGenerate = true) val id: Long? = null,
    val groupId: String,
    val tid: String,
    val userId: Int,
    var isSoundOff: Int
) {
    override fun toString(): String =
        "ChatGroupInfoEntity(id=$id, groupId=$groupId$tid, userId=$userId, isSoundOff=$isSoundOff"
}
