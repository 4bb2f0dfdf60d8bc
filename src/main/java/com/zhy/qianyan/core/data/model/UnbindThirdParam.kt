/*
 * Request body carrying an integer type, sent under the unbinding_type key.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class UnbindThirdParam(
    @SerializedName("unbinding_type") val unbindThirdType: Int
)
