package com.zhy.qianyan.core.data.model

import json.JsonFieldName

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

import java.util.Date

@Keep
@Parcelize
data class Diary(
    @JsonFieldName("diary_id")
    val diaryId: Int,
    @JsonFieldName("user_id")
    val userId: Int,
    var user: User?,
    val content: String,
    @JsonFieldName("ifprivate")
    val isPrivate: Int,
    val feel: Int,
    val like: NumObj,
    @JsonFieldName("my_like") var myLike: Int,
    val comment: NumObj,
    val status: Int,
    @JsonFieldName("create_time")
    val createTime: Date,
    @JsonFieldName("modify_time")
    val modifyTime: Date?,
    @JsonFieldName("like_base")
    val likeBase: Int,
    @JsonFieldName("feelcolor")
    val feelColor: String,
    @JsonFieldName("top_sort")
    val isTop: Int,
    @JsonFieldName("my_favorite") var myFavorite: Int,
    @JsonFieldName("view_num") var viewNum: Int,
    val weather: Int,
    val address: String,
    val tag: String,
    val audio: String,
    val audioContent: String,
    val translate: Int,
    @JsonFieldName("translate_json")
    val translateJson: String,
    @JsonFieldName("imgs") val images: List<Image>,
    @Transient var expand: Boolean = false,
    @JsonFieldName("teenager_mode")
    val teenagerMode: Int
) : Parcelable
