package com.zhy.qianyan.core.data.model

import T4.SerializedName
import androidx.annotation.Keep

/**
 * 草稿箱列表
 * @param list List<ArticleInfo>
 */
@Keep
data class ArticleDraftListResponse(
    @SerializedName("collDrafts")
    val list:List<ArticleInfo>,
):QianyanResponse()
