/*
 * Pairs a group, two user ids and a type string with a count, the only var, so it can change in
 * place.
 */
package com.zhy.qianyan.core.data.database.entity

import androidx.annotation.Keep

@Keep
data class ChatGroupInteractClickEntity(
    val id: Long? = null,
    val groupId: String,
    val userId: Int,
    val otherUserId: Int,
    val type: String,
    var count: Int
)
