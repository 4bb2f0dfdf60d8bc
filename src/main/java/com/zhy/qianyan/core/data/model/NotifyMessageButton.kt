package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 通知消息的按钮: its label, the action its type stands for, and what the action needs (the club of
 * a club notice, a web page's parameter).
 */
@Keep
data class NotifyMessageButton(
    val text: String = "",
    val type: Int = 0,
    @SerializedName("club_id")
    val clubId: Int = 0,
    @SerializedName("obj_param")
    val objParam: String = "",
    @SerializedName("good_id")
    val goodId: Int = 0,
)
