/*
 * Holds one list entry: an Int type plus an optional article, tag id, label, mutable rank and a
 * set of ranked lists.
 */
package com.zhy.qianyan.core.data.bean

import androidx.annotation.Keep

import com.zhy.qianyan.core.data.model.ArticleInfo

@Keep
data class ArticleBean constructor(
    val type: Int,
    val tagId: Int? = null,
    val articleInfo: ArticleInfo? = null,
    val label: String? = null,
    var rank: Int? = null,
    val articleCollRankBean: ArticleRankBean? = null
)
