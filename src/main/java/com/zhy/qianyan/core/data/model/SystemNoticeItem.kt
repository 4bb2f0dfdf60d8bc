/*
 * Holds one system notice from JSON, with snake_case keys mapped to camelCase properties.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import java.util.Date

/**
 * Only img and create_time are renamed, so every other property must match its JSON key exactly.
 */
@Keep
data class SystemNoticeItem(
    val msgType: Int,
    val id: Int,
    val icon: String,
    @SerializedName("img") val image: String,
    val name: String,
    val content: String,
    val clickUrl: String,
    val clickType: Int,
    @SerializedName("create_time") val createTime: Date,
)
