/*
 * Order parameters for user coins: only projectId is renamed to "project_id", while objType and
 * orderType keep their camelCase names as JSON keys.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserCoinOrderParam(
    @SerializedName("project_id") val projectId: String,
    val objType: Int,
    val orderType: Int,
)
