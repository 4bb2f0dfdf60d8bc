/*
 * Gson request body naming, by coll_id, the article collection whose draft is saved.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class SaveArticleCollectionDraftRequest(
    @SerializedName("coll_id")
    val collId: Int
)
