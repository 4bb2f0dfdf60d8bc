/*
 * Request body that sends msgId, with the id list serialized as userIdList.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class TransferGuardRequest(
    val msgId: Int,
    @SerializedName("userIdList") val list: List<Int>
)
