/*
 * Request body for checking a gift red packet; redPacketId is serialized under the key
 * redPackageId.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class CheckGiftRedPacketStatusParam(
    @SerializedName("redPackageId")
    val redPacketId: Int,
    val redType: Int,
    val objId: Int
)
