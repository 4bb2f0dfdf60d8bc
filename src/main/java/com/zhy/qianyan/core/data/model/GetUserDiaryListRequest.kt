/*
 * Paged diary list request whose fields Gson writes under the short keys p, rn and user_id.
 * isPrivate and teenagerMode default to null, and Gson leaves null fields out by default.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetUserDiaryListRequest(
    @SerializedName("p")
    val page: Int,
    @SerializedName("rn")
    val pageSize: Int,
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("ifprivate")
    val isPrivate: Int? = null,
    @SerializedName("teenager_mode")
    val teenagerMode: Int? = null,
)
