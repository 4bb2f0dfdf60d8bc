/*
 * Wraps a single user id that Gson reads from the user_id key.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class UserInfo(
    @SerializedName("user_id")
    val userId: Int
)
