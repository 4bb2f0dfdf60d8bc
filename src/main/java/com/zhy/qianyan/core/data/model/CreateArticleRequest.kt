package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 新建或编辑文章的一章；没给的字段不发.
 */
@Keep
data class CreateArticleRequest(
    val id: Int? = null,
    val userId: Int? = null,
    val categoryId: Int,
    val title: String,
    val content: String,
    val otherId: String? = null,
    val visibility: Int? = null,
    val cover: String? = null,
    val summary: String? = null,
)
