/*
 * Paged star-list query sent as p and rn; starName and isRanking default to null, and Gson omits
 * null fields by default.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StarListRequest(
    @SerializedName("p")
    val page: Int,
    @SerializedName("rn")
    val pageSize: Int,
    val starName: String? = null,
    @SerializedName("if_ranking")
    val isRanking: Int? = null
)
