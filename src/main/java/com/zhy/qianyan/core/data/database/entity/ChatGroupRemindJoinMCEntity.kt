/*
 * Holds a user id and two Long date values; id defaults to null.
 */
package com.zhy.qianyan.core.data.database.entity

import androidx.annotation.Keep

@Keep
data class ChatGroupRemindJoinMCEntity(
    val id: Long? = null,
    val userId: Int,
    val ownerDate: Long,
    val vipDate: Long
)
