/*
 * Request body with a required club_id, and leave_flag and location, which may both be null.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class JoinRequest(
    @SerializedName("club_id")
    val clubId: Int,
    @SerializedName("leave_flag")
    val leaveFlag: Int?,
    val location: Int?
)
