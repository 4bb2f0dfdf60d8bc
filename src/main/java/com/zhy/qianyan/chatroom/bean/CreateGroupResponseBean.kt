package com.zhy.qianyan.chatroom.bean

/**
 * The group chat that was created: its id, its IM team id (tid), name and avatar.
 */
data class CreateGroupResponseBean(
    val group_id: String,
    val tid: String,
    val group_name: String,
    val avtar: String
)
