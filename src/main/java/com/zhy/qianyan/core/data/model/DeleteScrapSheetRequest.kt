/*
 * Gson request body holding an integer mode plus sheet ids, with the list serialized under the key
 * scrap_sheets.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class DeleteScrapSheetRequest(
    val mode: Int,
    @field:SerializedName("scrap_sheets")
    val list: List<SheetId>
)
