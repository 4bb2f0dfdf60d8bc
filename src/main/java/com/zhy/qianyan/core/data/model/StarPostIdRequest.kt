/*
 * Request body naming one post, sent under JSON key post_id.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StarPostIdRequest(
    @SerializedName("post_id")
    val postId: Int
)
