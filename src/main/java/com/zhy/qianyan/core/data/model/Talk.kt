package com.zhy.qianyan.core.data.model

import serialization.JsonFieldName
import androidx.annotation.Keep
import java.util.Date

@Keep
data class Talk(
    @JsonFieldName("talk_id") val talkId: Int,
    @JsonFieldName("diary_id") val diaryId: Int,
    @JsonFieldName("user_id") val userId: Int,
    val name: String,
    @JsonFieldName("icon_url") val iconUrl: String,
    val comment: TopicTotal,
    val views: Int,
    @JsonFieldName("joincount") val joinCount: Int,
    @JsonFieldName("my_focus") val myFocus: Int,
    @JsonFieldName("talk_status") val talkStatus: Int,
    val user: User?,
    val tag: String,
    @JsonFieldName("tag_color") val tagColor: String,
    @JsonFieldName("tag_font_color") val tagFontColor: String,
    @JsonFieldName("tag_id") val tagId: Int?,
    @JsonFieldName("focus_base") val focusBase: Int?,
    @JsonFieldName("sort") val sort: Int?,
    @JsonFieldName("create_time") val createTime: Date?,
    @JsonFieldName("modify_time") val modifyTime: String?,
    val content: String?,
    val img: String?,
    val focus: TopicTotal?,

    val ref: String?,
    val like: TopicTotal?,
    @JsonFieldName("my_like") val myLike: Int?,
    @JsonFieldName("my_talk") val myTalk: Int?,
    @JsonFieldName("if_red_dot") val showRedDot: Int?,
    val talkShowStatus : Int?,
    @JsonFieldName("talk_level") val talkLevel : Int?,
)
