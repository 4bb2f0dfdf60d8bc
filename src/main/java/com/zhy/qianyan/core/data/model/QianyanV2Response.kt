/*
 * Generic response envelope wrapping a data payload of type T with code, message and optional
 * extras.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only reminder is renamed; Gson fills it from the JSON key notice.
 */
@Keep
data class QianyanV2Response<T>(
    var code: Int = 0,
    var message: String = "",
    var requestId: String?,
    val data: T,
    val change: VipAndBalanceChange?,
    val messageMode: List<MessageLine>?,
    @field:SerializedName("notice")
    val reminder: ReminderResponse?,
)
