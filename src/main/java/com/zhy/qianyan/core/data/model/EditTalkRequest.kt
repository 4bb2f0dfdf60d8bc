package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 编辑话题. The edit call hands in the tag as type, the icon as title, the name as content and the
 * introduction as parentId; they go out under the keys that creating a talk sends.
 */
@Keep
data class EditTalkRequest(
    @SerializedName("talk_id") val talkId: Int,
    @SerializedName("tag_id") val type: Int,
    @SerializedName("talk_status") val status: Int,
    @SerializedName("icon_url") val title: String,
    @SerializedName("name") val content: String,
    @SerializedName("content") val parentId: String,
)
