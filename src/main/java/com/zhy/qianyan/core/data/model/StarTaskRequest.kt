/*
 * Request body that sends only the star id, as "star_id".
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StarTaskRequest(
    @SerializedName("star_id") val starId: Int,
)
