/*
 * Deletion request pairing a mode with BookId entries sent under JSON key scrap_books.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class DeleteScrapBookRequest(
    val mode: Int,
    @SerializedName("scrap_books") val list: List<BookId>
)
