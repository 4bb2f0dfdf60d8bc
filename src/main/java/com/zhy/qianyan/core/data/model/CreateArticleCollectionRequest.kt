package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 新建或编辑文集, under the keys the server reads: the id (edit only), name, description, the
 * cover (as icon and cover), the tag, the advert flag, the pay type and the price.
 */
@Keep
data class CreateArticleCollectionRequest(
    @SerializedName("coll_id") val id: Int?,
    val name: String,
    @SerializedName("descn") val description: String,
    @SerializedName("icon_url") val cover: String,
    @SerializedName("cover_url") val verticalCover: String,
    @SerializedName("tag_id") val type: Int,
    @SerializedName("is_advert") val categoryId: Int,
    @SerializedName("pay_type") val status: Int,
    @SerializedName("pay_num") val visibility: Int,
)
