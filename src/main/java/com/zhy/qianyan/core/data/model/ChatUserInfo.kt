package com.zhy.qianyan.core.data.model

import T4.b_2
import androidx.annotation.Keep

@Keep
data class ChatUserInfo(
    @b_2("user_id")
    val userId: Int,
    @b_2("like_num")
    val likeNum: Int,
    @b_2("gift_num")
    val giftNum: Int,
    @b_2("focus_num")
    var focusNum: Int,
    @b_2("my_focus")
    var myFocus: Int,
    @b_2("focus_me")
    val focusMe: Int,
    @b_2("join_club")
    val joinClub: Int,
)
