/*
 * Request body with an invite code, serialized as inviteCode, and a type.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class CheckInviteCodeParam(
    @SerializedName("inviteCode")
    val code: String,
    val type: Int
)
