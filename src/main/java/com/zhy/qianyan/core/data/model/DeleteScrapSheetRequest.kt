package com.zhy.qianyan.core.data.model

import json.JsonFieldName
import androidx.annotation.Keep

@Keep
data class DeleteScrapSheetRequest(
    val mode: Int,
    @field:JsonFieldName("scrap_sheets")
    val list: List<SheetId>
)
