/*
 * Room row recording an objType and objId pair against userId, with the key generated when id is
 * null.
 */
package com.zhy.qianyan.core.data.database.entity

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity
data class NotInterestEntity (
    @PrimaryKey(autoGenerate = true)
    val id: Long? = null,
    val objType: Int,
    val objId: Int,
    val userId: Int,
)
