package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 编辑手帐本.
 */
@Keep
data class EditScrapBookRequest(
    @SerializedName("book_id")
    val bookId: Int,
    val name: String,
    @SerializedName("cover_id")
    val coverId: Int,
    @SerializedName("tag_id")
    val tagId: Int,
    @SerializedName("ifprivate")
    val isPrivate: Int,
)
