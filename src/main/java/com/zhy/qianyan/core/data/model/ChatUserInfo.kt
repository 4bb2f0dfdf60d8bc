/*
 * Holds a chat user's like, gift and focus counts plus relationship flags, mapped from snake_case
 * JSON keys; focusNum and myFocus are var, so they can be updated after parsing.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class ChatUserInfo(
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("like_num")
    val likeNum: Int,
    @SerializedName("gift_num")
    val giftNum: Int,
    @SerializedName("focus_num")
    var focusNum: Int,
    @SerializedName("my_focus")
    var myFocus: Int,
    @SerializedName("focus_me")
    val focusMe: Int,
    @SerializedName("join_club")
    val joinClub: Int,
)
