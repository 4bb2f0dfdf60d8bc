package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 新建手帐本.
 */
@Keep
data class CreateScrapBookRequest(
    val name: String,
    @SerializedName("cover_id")
    val coverId: Int,
    @SerializedName("tag_id")
    val tagId: Int,
    @SerializedName("ifprivate")
    val isPrivate: Int,
)
