/*
 * Pairs a group id read from the group_id key with a tid.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class IMId(
    @SerializedName("group_id")
    val groupId: String,
    val tid: String
)
