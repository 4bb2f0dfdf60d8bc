/*
 * Request body that Gson writes as a star_id integer plus a user_ids integer array.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class InvitationFansRequest(
    @SerializedName("star_id")
    val starId: Int,
    @SerializedName("user_ids")
    val list: List<Int>
)
