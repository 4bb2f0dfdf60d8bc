/*
 * Phone-binding request body; code is sent under the key yzm, and oldPhone may be null.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BindPhoneRequest(
    val phone: String,
    @SerializedName("yzm")
    val code: String,
    val oldPhone: String?,
)
