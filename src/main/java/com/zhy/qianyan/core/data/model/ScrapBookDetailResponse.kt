package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import json.JsonFieldName

/**
 * book is nullable, so callers must handle a response without a scrap book.
 */
@Keep
data class ScrapBookDetailResponse(
    @JsonFieldName("scrap_book")
    val book: ScrapBook?,
): QianyanResponse()
