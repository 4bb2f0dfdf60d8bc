/*
 * Holds a diary entry's content, privacy flag, mood, weather, tags, voice and images as Gson
 * fields, with SerializedName mapping each renamed property to its server JSON key, such as
 * isPrivate to ifprivate.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PostDiaryRequest(
    @field:SerializedName("diary_id")
    val diaryId: Int?,
    val content: String,
    @field:SerializedName("ifprivate")
    val isPrivate: Int,
    @field:SerializedName("feel")
    val moodValue: Int,
    @field:SerializedName("feelcolor")
    val moodColor: String?,
    @field:SerializedName("feelmood")
    val mood: Int = 338,
    val address: String?,
    val weather: Int,
    @field:SerializedName("tag")
    val tags: String?,
    @field:SerializedName("tag_ids")
    val tagIds: String?,
    @field:SerializedName("audio")
    val voiceUrl: String?,
    @field:SerializedName("audioContent")
    val voiceTransformTextResult: String?,
    val translate: Int,
    @field:SerializedName("imgs")
    val images: List<DiaryImg>?,
    val img: String?,
    @field:SerializedName("teenager_mode")
    val teenagerMode: Int? = null,
    @field:SerializedName("create_time")
    val createTime: String? = null,
)
