/*
 * An immutable chat room member list with count and maxNum; count is its own field, not derived
 * from members.size.
 */
package com.zhy.qianyan.chatroom.bean

data class ChatRoomMemberBean(
    val members: List<Member>,
    val count: Int,
    val maxNum: Int
) {
    data class Member(
        val user_id: Int,
        val sex: Int,
        val nickname: String,
        val avtar: String,
        val lvl: Int,
        val suffix_lvl: Int,
        val slvl: Int,
        val vip: Int,
        val enterTime: Long
    )
}
