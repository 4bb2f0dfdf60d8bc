/*
 * Gson-mapped account security settings holding the bound phone number and the gesture password.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class Safe(
    @SerializedName("bindPhone")
    val phone: String,
    @SerializedName("gesturepwd")
    val gesturePassword: String
)
