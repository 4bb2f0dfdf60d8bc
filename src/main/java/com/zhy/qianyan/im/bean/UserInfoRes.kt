package com.zhy.qianyan.im.bean

import com.zhy.qianyan.bean.BaseApiBean

/**
 * The answer of the batch user lookup (`/api/ryim/user/batch`): the users of the ids asked for.
 */
class UserInfoRes(val users: List<UsersBean> = emptyList()) : BaseApiBean() {

    class UsersBean(
        val user_id: Int,
        val nickname: String,
        val avtar: String,//头像
        val lvl: Int,
        val suffix_lvl: Int,
        val sex: Int,
        val vip: Int
    )
}
