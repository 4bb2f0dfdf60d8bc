/*
 * Gson request body carrying the icon string of an emoticon to save.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class SaveEmoticonRequest(
    val icon: String
)
