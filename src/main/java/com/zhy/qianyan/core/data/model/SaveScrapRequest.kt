/*
 * Request body for saving a scrap, serialized by Gson with snake_case keys; the image list goes
 * out under the JSON key "shotcuts", as in Scrap.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class SaveScrapRequest(
    val name: String,
    @SerializedName("model_id") val modelId: Int,
    @SerializedName("book_id") val bookId: Int,
    @SerializedName("paper_count") val paperCount: Int,
    @SerializedName("zip_url") val zipUrl: String,
    @SerializedName("element_param") val elementParam: String,
    @SerializedName("shotcuts") val list: List<ScrapImg>
)
