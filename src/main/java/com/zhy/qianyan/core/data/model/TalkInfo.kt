package com.zhy.qianyan.core.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A talk (话题) as its detail and list pages show it.
 */
@Keep
@Parcelize
data class TalkInfo(
    @SerializedName("talk_id") val talkId: Int = 0,
    @SerializedName("user_id") val userId: Int = 0,
    val user: User? = null,
    val name: String = "",
    @SerializedName("icon_url") val iconUrl: String = "",
    val content: String? = null,
    val comment: TopicTotal? = null,
    val like: TopicTotal? = null,
    val views: Int = 0,
    @SerializedName("view_num") val viewNum: Int = 0,
    @SerializedName("ifprivate") val isPrivate: Int = 0,
    @SerializedName("talk_status") val talkStatus: Int = 0,
    @SerializedName("my_focus") var myFocus: Int = 0,
    @SerializedName("my_like") var myLike: Int = 0,
) : Parcelable
