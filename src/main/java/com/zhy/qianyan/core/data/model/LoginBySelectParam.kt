/*
 * Login parameters that pick a user by id, with a required token sent as second_token.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class LoginBySelectParam(
    val userId: Int,
    @SerializedName("second_token")
    val secondToken: String,
    val isTeenagerMode: Int? = null
)
