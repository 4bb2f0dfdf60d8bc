/*
 * Describes one article template parsed from JSON. imgUrl, content, normalContent and isEditMode
 * are vars, so they can change after parsing.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import java.util.Date

@Keep
data class ArticleTemplate(
    val template: Int,
    val name: String,
    @SerializedName("img_url")
    var imgUrl: String,
    var content: String,
    @SerializedName("preview_img")
    val previewImg: String,

    @SerializedName("row_numbers")
    val rows: Int,
    @SerializedName("create_time")
    val createTime: Date,

    var normalContent: String?,
    var isEditMode: Boolean?
)
