package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * One line of a server message shown in a dialog, made of coloured parts.
 */
@Keep
data class MessageLine(val line: List<Part>) {
    @Keep
    data class Part(val text: String, val color: String, val bold: Boolean = false)
}
