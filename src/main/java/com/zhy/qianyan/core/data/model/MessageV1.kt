package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * A server message laid out in lines of coloured parts, as the charge and VIP dialogs show it.
 */
@Keep
data class MessageV1(val message: List<MessageLine>?)
