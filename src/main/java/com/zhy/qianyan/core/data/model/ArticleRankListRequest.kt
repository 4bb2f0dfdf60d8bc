/*
 * Holds the paging and rank type for an article rank list request; page and pageSize serialize as
 * "p" and "rn".
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
class ArticleRankListRequest(
    @SerializedName("p")
    val page: Int,
    @SerializedName("rn")
    val pageSize: Int,
    val rankType: Int
)
