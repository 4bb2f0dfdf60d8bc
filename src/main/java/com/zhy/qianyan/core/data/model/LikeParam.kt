/*
 * Like parameters, where id serializes as postId, alongside likeType and nullable ownerId and
 * bookId.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class LikeParam(
    @SerializedName("postId")
    val id: Int,
    val likeType: Int,
    val ownerId: Int?,
    val bookId: Int?
)
