/*
 * Request body whose only field is the club_id integer, under JSON key club_id.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class LeaveClubRequest(
    @SerializedName("club_id")
    val clubId: Int
)
