/*
 * Describes a group as Gson reads it, mapping snake_case keys and avtar onto Kotlin names.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Equality and hashCode stay generated; only toString is replaced, so memberCount=5 with tid "ab"
 * prints as memberCount=5ab.
 */
@Keep
data class SimpleGroup(
    @field:SerializedName("group_id")
    val id: Int,
    @field:SerializedName("group_name")
    val name: String,
    @field:SerializedName("avtar")
    val avatar: String,
    @field:SerializedName("nick_name")
    val nickname: String,
    @field:SerializedName("user_count")
    val memberCount: Int,
    val tid: String
) {
    // tid follows memberCount directly, without a label
    override fun toString(): String =
        "SimpleGroup(id=$id, name=$name, avatar=$avatar, nickname=$nickname, memberCount=$memberCount$tid)"
}
