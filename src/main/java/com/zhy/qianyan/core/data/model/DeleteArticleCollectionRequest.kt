/*
 * Request body deleting the article collection identified under JSON key coll_id.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class DeleteArticleCollectionRequest(
    @SerializedName("coll_id")
    val collId: Int,
)
