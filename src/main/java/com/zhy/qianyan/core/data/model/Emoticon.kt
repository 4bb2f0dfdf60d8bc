package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 表情. A list's first entry may be the "add" placeholder (id 0, type 1).
 */
@Keep
data class Emoticon(
    val id: Int,
    val sourceId: Int,
    val name: String,
    val icon: String,
    val status: Int,
    val type: Int,
) {
    @Transient
    var isSelected: Boolean = false
}
