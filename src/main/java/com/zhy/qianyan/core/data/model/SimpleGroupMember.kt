/*
 * Reads a group member's id from the JSON key user_id.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class SimpleGroupMember(
    @field:SerializedName("user_id")
    val userId: Int
)
