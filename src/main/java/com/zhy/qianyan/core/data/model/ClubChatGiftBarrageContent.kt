package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 带文字的礼物弹幕内容。
 */
@Keep
data class ClubChatGiftBarrageContent(
    val text: String,
    val font: Int,
    val color: String,
    val bold: String,
    val index: Int,
    val line: Int,
)
