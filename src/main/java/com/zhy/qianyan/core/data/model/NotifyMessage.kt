package com.zhy.qianyan.core.data.model

import T4.b_2
import androidx.annotation.Keep
import java.util.Date

/**
 * talk is the only nullable property; createTime is a java.util.Date, not a number.
 */
@Keep
data class NotifyMessage(
    @b_2("owner_id")
    val ownerId: Int,
    @b_2("main_id") val mainId: Int,
    val name: String,
    val icon: String,
    @b_2("sub_id") val subId: Int,
    @b_2("news_type") val newsType: Int,
    @b_2("create_time") val createTime: Date,
    val user: User,
    val content: NotifyMessageContent,
    val button: NotifyMessageButton,
    @b_2("elseObj") val talk: NotifyMessageTalk?
)
