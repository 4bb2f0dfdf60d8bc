/*
 * Wraps a single book id that maps to the JSON key book_id.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BookId(
    @SerializedName("book_id")
    val id: Int
)
