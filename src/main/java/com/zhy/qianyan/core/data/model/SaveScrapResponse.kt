/*
 * Gson-parsed save result carrying the new sheet id, extending ReminderResponse.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class SaveScrapResponse(
    @SerializedName("sheet_id") val sheetId: Int
) : ReminderResponse()
