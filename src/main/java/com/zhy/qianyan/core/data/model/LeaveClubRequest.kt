package com.zhy.qianyan.core.data.model

import T4.b_2
import androidx.annotation.Keep

/**
 * Carries only the club id; no user id is part of it.
 */
@Keep
data class LeaveClubRequest(
    @b_2("club_id")
    val clubId: Int
)
