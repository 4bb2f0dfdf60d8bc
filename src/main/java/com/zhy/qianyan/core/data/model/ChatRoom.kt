/*
 * Gson model of one chat room; its var fields can be reassigned after parsing.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Only groupId, memberCount and memberLimit take other keys (group_id, cnt and total); the rest
 * match JSON keys by field name.
 */
@Keep
data class ChatRoom(
    val name: String,
    val tid: String,
    val icon: String,
    @SerializedName("group_id")
    var groupId: String?,
    @SerializedName("cnt")
    val memberCount: Int?,
    @SerializedName("total")
    val memberLimit: Int?,
    var desc: String?,
    var time: Long?,
    var unreadCount: Long?,
    var isAitMe: Boolean?,
    var isMute: Boolean?,
)
