package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 编辑一页手帐.
 */
@Keep
data class EditScrapRequest(
    val scrapId: Int,
    val title: String,
    val bookId: Int,
    val width: Int,
    val height: Int,
    val content: String,
    val images: List<ScrapImg>,
)
