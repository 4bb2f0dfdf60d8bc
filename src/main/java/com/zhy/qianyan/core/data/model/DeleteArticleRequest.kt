package com.zhy.qianyan.core.data.model

import serialization.JsonFieldName

import androidx.annotation.Keep

/**
 * Both ids are needed: collId as an Int, chapterId as a String.
 */
@Keep
data class DeleteArticleRequest(
    @JsonFieldName("coll_id") val collId: Int,
    @JsonFieldName("chapter_id") val chapterId: String,
)
