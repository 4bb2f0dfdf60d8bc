/*
 * Pairs a group id with a user id; id defaults to null.
 */
package com.zhy.qianyan.core.data.database.entity

import androidx.annotation.Keep

@Keep
data class ChatGroupOverdueEntity(
    val id: Long? = null,
    val groupId: String,
    val userId: Int,
)
