package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 新建文集的配置.
 * @param tags the tags a collection may take
 * @param priceList the prices offered, in candies
 * @param priceType the pay type a new collection starts with
 * @param coverUrl the default cover of a new collection
 */
@Keep
data class CreateArticleCollectionConfigResponse(
    val tags: List<ArticleTag>,
    @SerializedName("price_list") val priceList: List<Int>,
    @SerializedName("price_type") val priceType: Int,
    @SerializedName("cover_url") val coverUrl: String,
) : QianyanResponse()
