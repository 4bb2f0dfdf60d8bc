/*
 * Holds one download entry from JSON, an id, function code, integer version, prompt text and
 * remark, with snake_case keys mapped to camelCase fields.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DownloadInfo(
    val id: Int,
    @SerializedName("function_code") val functionCode: Int,
    val version: Int,
    @SerializedName("prompt_content") val promptContent: String,
    val remark: String
)
