package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import json.JsonFieldName

/**
 * The scrap_books JSON key fills list.
 */
@Keep
data class ScrapBookListResponse(
    @JsonFieldName("scrap_books")
    val list: List<ScrapBook>,
    ): QianyanResponse()
