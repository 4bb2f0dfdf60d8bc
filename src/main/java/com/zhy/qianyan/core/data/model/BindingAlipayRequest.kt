/*
 * Alipay binding request body whose three fields use snake_case JSON keys such as auth_code.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BindingAlipayRequest(
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("auth_code")
    val authCode: String,
    @SerializedName("ali_user_id")
    val aliUserId: String
)
