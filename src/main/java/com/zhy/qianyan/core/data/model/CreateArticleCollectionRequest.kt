package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 新建或编辑文集.
 */
@Keep
data class CreateArticleCollectionRequest(
    val id: Int?,
    val name: String,
    val description: String,
    val cover: String,
    val verticalCover: String,
    val type: Int,
    val categoryId: Int,
    val status: Int,
    val visibility: Int,
)
