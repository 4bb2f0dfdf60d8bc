/*
 * Immutable user profile record; as a data class, two instances are equal when every field
 * matches.
 */
package com.zhy.qianyan.im.bean

data class UserBean(
    val user_id: String,
    val sex: Int,
    val sign: String,
    val nickname: String,
    val avtar: String,//头像
    val age: Int,
    val birthday: String,
    val constellation: String,
    val addr: String,
    val tags: String,
    val lvl: Int,
    val suffix_lvl: Int,
    val vip: Int,
    val club: Club?
) {

    /**
     * Nested club record, nullable on the user.
     */
    data class Club(
        val club_name: String
    )
}
