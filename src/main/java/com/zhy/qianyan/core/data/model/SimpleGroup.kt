package com.zhy.qianyan.core.data.model

import T4.b_2
import androidx.annotation.Keep

@Keep
data class SimpleGroup(
    @field:b_2("group_id")
    val id: Int,
    @field:b_2("group_name")
    val name: String,
    @field:b_2("avtar")
    val avatar: String,
    @field:b_2("nick_name")
    val nickname: String,
    @field:b_2("user_count")
    val memberCount: Int,
    val tid: String
) {
    // tid follows memberCount directly, without a label
    override fun toString(): String =
        "SimpleGroup(id=$id, name=$name, avatar=$avatar, nickname=$nickname, memberCount=$memberCount$tid)"
}
