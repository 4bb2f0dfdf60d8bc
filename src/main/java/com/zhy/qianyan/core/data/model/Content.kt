/*
 * Gson-mapped text entry; every property name doubles as its JSON key.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class Content(
    val text: String,
    val font: Int,
    val color: String,
    val bold: String,
    val index: Int,
    val line: Int
)
