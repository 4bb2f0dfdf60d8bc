/*
 * Response holding one scrap book under the JSON key scrap_book, null when absent.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
@Keep
data class ScrapBookDetailResponse(
    @SerializedName("scrap_book")
    val book: ScrapBook?,
): QianyanResponse()
