/*
 * Parameter object holding a single user id, serialized under its field name.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class GetInviteCodeParam(
    val userId: Int
)
