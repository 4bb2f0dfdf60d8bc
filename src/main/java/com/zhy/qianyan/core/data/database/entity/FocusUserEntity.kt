/*
 * Room row linking userId to otherUserId with content and an Int isSayHello; Room generates the
 * key when id is null.
 */
package com.zhy.qianyan.core.data.database.entity

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity
data class FocusUserEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long? = null,

    val userId: Int,
    val otherUserId: Int,
    val content: String,
    var isSayHello: Int
)
