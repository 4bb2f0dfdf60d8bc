package com.zhy.qianyan.core.data.model

import json.JsonFieldName
import androidx.annotation.Keep
import java.util.Date

/**
 * rows comes from the "row_numbers" key. normalContent and isEditMode are nullable and mutable.
 */
@Keep
data class ArticleTemplate(
    val template: Int,
    val name: String,
    @JsonFieldName("img_url")
    var imgUrl: String,
    var content: String,
    @JsonFieldName("preview_img")
    val previewImg: String,

    @JsonFieldName("row_numbers")
    val rows: Int,
    @JsonFieldName("create_time")
    val createTime: Date,

    var normalContent: String?,
    var isEditMode: Boolean?
)
