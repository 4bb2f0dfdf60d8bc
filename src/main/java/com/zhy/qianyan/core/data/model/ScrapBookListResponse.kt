/*
 * Response carrying the scrap books found under the JSON key scrap_books.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
@Keep
data class ScrapBookListResponse(
    @SerializedName("scrap_books")
    val list: List<ScrapBook>,
    ): QianyanResponse()
