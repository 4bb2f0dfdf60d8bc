package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 编辑主播动态: a new post (postId null) or an edit of one, with its text and pictures.
 */
@Keep
data class StarEditPostRequest(
    @SerializedName("star_id")
    val starId: Int,
    @SerializedName("post_id")
    val postId: Int?,
    val content: String,
    @SerializedName("imgs")
    val images: List<ImageUrl>
)
