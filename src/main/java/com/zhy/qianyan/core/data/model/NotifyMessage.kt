/*
 * Holds a notification message parsed by Gson; snake_case JSON keys map onto camelCase fields,
 * create_time is typed as java.util.Date, and talk, read from elseObj, may be null.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import java.util.Date

@Keep
data class NotifyMessage(
    @SerializedName("owner_id")
    val ownerId: Int,
    @SerializedName("main_id") val mainId: Int,
    val name: String,
    val icon: String,
    @SerializedName("sub_id") val subId: Int,
    @SerializedName("news_type") val newsType: Int,
    @SerializedName("create_time") val createTime: Date,
    val user: User,
    val content: NotifyMessageContent,
    val button: NotifyMessageButton,
    @SerializedName("elseObj") val talk: NotifyMessageTalk?
)
