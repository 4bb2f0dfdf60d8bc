/*
 * Request deleting one chapter from an article collection, both identified through snake_case JSON
 * keys.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class DeleteArticleRequest(
    @SerializedName("coll_id") val collId: Int,
    @SerializedName("chapter_id") val chapterId: String,
)
