package com.zhy.qianyan.core.data.model

import T4.b_2
import androidx.annotation.Keep

/**
 * Both the star and each listed user are referred to by Int id.
 */
@Keep
data class InvitationFansRequest(
    @b_2("star_id")
    val starId: Int,
    @b_2("user_ids")
    val list: List<Int>
)
