package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 文集详情.
 */
@Keep
class ArticleCollectionDetailResponse(
    val collection: ArticleInfo,
    val comment: NumObj? = null,
) : QianyanResponse()
