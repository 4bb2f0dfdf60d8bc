/*
 * Asks for one page of a star's posts as p and rn; orderType and curTime default to null, which
 * Gson leaves out by default.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StarPostListRequest(
    @SerializedName("p")
    val page: Int,
    @SerializedName("rn")
    val pageSize: Int,
    val starId: Int,
    val orderType: Int? = null,
    @SerializedName("curTime")
    val currentTime: Long? = null
)
