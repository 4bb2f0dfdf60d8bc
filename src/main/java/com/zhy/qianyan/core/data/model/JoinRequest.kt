package com.zhy.qianyan.core.data.model

import T4.b_2
import androidx.annotation.Keep

/**
 * leaveFlag and location are nullable, so either may be null.
 */
@Keep
data class JoinRequest(
    @b_2("club_id")
    val clubId: Int,
    @b_2("leave_flag")
    val leaveFlag: Int?,
    val location: Int?
)
