package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 推荐的手帐.
 */
@Keep
data class RecommendScrapItem(
    @SerializedName("sheet_id") val sheetId: Int = 0,
    @SerializedName("book_id") val bookId: Int = 0,
    val title: String = "",
    @SerializedName("image_url") val imageUrl: String = "",
    @SerializedName("like_num") var likeNum: Int = 0,
    @SerializedName("my_like") var myLike: Int = 0,
    val user: User = User(),
)
