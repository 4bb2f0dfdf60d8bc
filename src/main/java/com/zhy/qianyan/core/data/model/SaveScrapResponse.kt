package com.zhy.qianyan.core.data.model

import T4.b_2

import androidx.annotation.Keep

/**
 * Adds sheetId to the fields inherited from ReminderResponse.
 */
@Keep
data class SaveScrapResponse(
    @b_2("sheet_id") val sheetId: Int
) : ReminderResponse()
