/*
 * Paging parameters for a star's fan list, with page and pageSize sent as "p" and "rn".
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StarFansListRequest(
    @SerializedName("p") val page: Int,
    @SerializedName("rn") val pageSize: Int,
    val starId: Int,
    val orderType: Int,
    val queryTime: Long? = null
)
