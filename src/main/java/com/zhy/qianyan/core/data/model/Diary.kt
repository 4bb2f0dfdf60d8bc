/*
 * Holds one diary entry as read from JSON by Gson, where each @SerializedName maps a snake_case
 * key onto its property, and implements Parcelable through @Parcelize so an entry can be put into
 * an Intent or Bundle.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

import java.util.Date

/**
 * The var properties user, myLike, myFavorite, viewNum and expand can be changed in place after
 * parsing; expand is transient, so Gson neither reads nor writes it and it stays local state.
 */
@Keep
@Parcelize
data class Diary(
    @SerializedName("diary_id")
    val diaryId: Int,
    @SerializedName("user_id")
    val userId: Int,
    var user: User?,
    val content: String,
    @SerializedName("ifprivate")
    val isPrivate: Int,
    val feel: Int,
    val like: NumObj,
    @SerializedName("my_like") var myLike: Int,
    val comment: NumObj,
    val status: Int,
    @SerializedName("create_time")
    val createTime: Date,
    @SerializedName("modify_time")
    val modifyTime: Date?,
    @SerializedName("like_base")
    val likeBase: Int,
    @SerializedName("feelcolor")
    val feelColor: String,
    @SerializedName("top_sort")
    val isTop: Int,
    @SerializedName("my_favorite") var myFavorite: Int,
    @SerializedName("view_num") var viewNum: Int,
    val weather: Int,
    val address: String,
    val tag: String,
    val audio: String,
    val audioContent: String,
    val translate: Int,
    @SerializedName("translate_json")
    val translateJson: String,
    @SerializedName("imgs") val images: List<Image>,
    @Transient var expand: Boolean = false,
    @SerializedName("teenager_mode")
    val teenagerMode: Int
) : Parcelable
