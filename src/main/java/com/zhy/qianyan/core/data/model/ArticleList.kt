package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 帖子列表，包含帖子标签信息
 * @param collList List<ArticleInfo> 帖子列表
 * @param collTag ArticleTag 帖子标签信息
 */
@Keep
data class ArticleList(
    val collList : List<ArticleInfo>,
    val collTag :ArticleTag
):QianyanResponse()
