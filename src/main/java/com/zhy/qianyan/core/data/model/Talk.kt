/*
 * Describes one talk record parsed from JSON by Gson: properties with @SerializedName read their
 * snake_case keys, the others read keys matching their own names, and nested objects are parsed
 * into TopicTotal and User.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import java.util.Date

@Keep
data class Talk(
    @SerializedName("talk_id") val talkId: Int,
    @SerializedName("diary_id") val diaryId: Int,
    @SerializedName("user_id") val userId: Int,
    val name: String,
    @SerializedName("icon_url") val iconUrl: String,
    val comment: TopicTotal,
    val views: Int,
    @SerializedName("joincount") val joinCount: Int,
    @SerializedName("my_focus") val myFocus: Int,
    @SerializedName("talk_status") val talkStatus: Int,
    val user: User?,
    val tag: String,
    @SerializedName("tag_color") val tagColor: String,
    @SerializedName("tag_font_color") val tagFontColor: String,
    @SerializedName("tag_id") val tagId: Int?,
    @SerializedName("focus_base") val focusBase: Int?,
    @SerializedName("sort") val sort: Int?,
    @SerializedName("create_time") val createTime: Date?,
    @SerializedName("modify_time") val modifyTime: String?,
    val content: String?,
    val img: String?,
    val focus: TopicTotal?,

    val ref: String?,
    val like: TopicTotal?,
    @SerializedName("my_like") val myLike: Int?,
    @SerializedName("my_talk") val myTalk: Int?,
    @SerializedName("if_red_dot") val showRedDot: Int?,
    val talkShowStatus : Int?,
    @SerializedName("talk_level") val talkLevel : Int?,
)
