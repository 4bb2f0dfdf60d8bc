/*
 * Pairs a type code and an optional article page with a mutable delete-mode flag.
 */
package com.zhy.qianyan.core.data.bean

import androidx.annotation.Keep

import com.zhy.qianyan.core.data.model.ArticlePage

@Keep
data class ArticlePageBean constructor(
    val type: Int,
    var isDeleteModel: Boolean = false,
    val page: ArticlePage? = null
)
