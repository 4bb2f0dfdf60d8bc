package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 新建话题: its tag, icon, name and introduction.
 */
@Keep
data class CreateTalkRequest(
    @SerializedName("tag_id")
    val tagId: Int,
    @SerializedName("icon_url")
    val iconUrl: String,
    val name: String,
    val content: String,
)
