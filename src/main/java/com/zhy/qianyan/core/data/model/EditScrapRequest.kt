package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 编辑一页手帐.
 */
@Keep
data class EditScrapRequest(
    @SerializedName("sheet_id") val sheetId: Int,
    val name: String,
    @SerializedName("model_id") val modelId: Int,
    @SerializedName("book_id") val bookId: Int,
    @SerializedName("paper_count") val paperCount: Int,
    @SerializedName("zip_url") val zipUrl: String,
    @SerializedName("shotcuts") val list: List<ScrapImg>,
)
