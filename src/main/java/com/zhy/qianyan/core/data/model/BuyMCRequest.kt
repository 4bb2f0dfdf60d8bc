package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 买麦: the club's or group's id and its type (1 a club, 2 a group), as the other version sends them.
 */
@Keep
data class BuyMCRequest(
    @SerializedName("group_id") val groupId: Int,
    val type: Int,
)
