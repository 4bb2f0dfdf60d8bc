package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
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
