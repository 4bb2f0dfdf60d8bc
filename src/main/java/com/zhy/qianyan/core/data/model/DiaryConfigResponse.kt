/*
 * Carries an address and a weather value alongside everything ReminderResponse inherits.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class DiaryConfigResponse(
    val address: String,
    val weather: Int,
) : ReminderResponse()
