package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 新建或编辑文集的一页, under the keys the server reads: the page's id (null for a new page), its
 * collection, its template, its text, its picture and the shot of the page as drawn.
 */
@Keep
data class CreateArticleRequest(
    @SerializedName("chapter_id") val title: String?,
    @SerializedName("coll_id") val categoryId: Int,
    @SerializedName("template") val visibility: Int,
    val content: String,
    @SerializedName("img_url") val cover: String,
    @SerializedName("img_preview") val summary: String,
)
