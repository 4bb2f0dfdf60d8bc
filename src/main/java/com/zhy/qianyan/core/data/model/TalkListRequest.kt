/*
 * Paged talk-list query whose Gson keys are p, rn, order_type and cur_time; order, currentTime and
 * tag default to null.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TalkListRequest(
    @SerializedName("p")
    val page: Int,
    @SerializedName("rn")
    val pageSize: Int,
    @SerializedName("order_type")
    val orderType: Int,
    val order: Int? = null,
    @SerializedName("cur_time")
    val currentTime: Long? = null,
    val tag: Int? = null,
)
