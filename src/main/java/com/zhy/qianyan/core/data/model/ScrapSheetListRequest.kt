package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 手帐页列表的查询: the page (PageRequest's page and size) and the optional filters.
 */
@Keep
data class ScrapSheetListRequest(
    @SerializedName("p")
    val page: Int,
    @SerializedName("rn")
    val size: Int,
    /** The book whose sheets are listed. */
    @SerializedName("book_id")
    val typeId: Int?,
    val status: Int?,
    @SerializedName("category_id")
    val categoryId: Int?,
    @SerializedName("user_id")
    val userId: Int?,
)
