/*
 * Request body pairing a numeric id with a string group id sent as group_id.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class PlayDiceGameRequest(
    val id: Int,
    @SerializedName("group_id")
    val groupId: String
)
