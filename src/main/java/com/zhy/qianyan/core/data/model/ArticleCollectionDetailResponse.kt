package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 文集详情.
 * @param myLike 1 when the viewer likes the collection
 * @param myFavorite 0 when the viewer has not collected it
 */
@Keep
class ArticleCollectionDetailResponse(
    val collection: ArticleInfo,
    val comment: NumObj? = null,
    @SerializedName("my_like") var myLike: Int = 0,
    @SerializedName("like_num") var likeNum: Int = 0,
    @SerializedName("my_favorite") var myFavorite: Int = 0,
) : QianyanResponse()
