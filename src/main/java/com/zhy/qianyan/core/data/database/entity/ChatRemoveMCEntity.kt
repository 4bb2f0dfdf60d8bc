/*
 * Pairs a user id and a group id with a java.util.Date; id defaults to null.
 */
package com.zhy.qianyan.core.data.database.entity

import androidx.annotation.Keep
import java.util.Date

@Keep
data class ChatRemoveMCEntity(
    val id: Long? = null,
    val userId: Int,
    val groupId: String,
    val date: Date
)
