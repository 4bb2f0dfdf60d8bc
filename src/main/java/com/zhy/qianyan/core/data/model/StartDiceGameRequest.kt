package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 发起骰子游戏.
 */
@Keep
data class StartDiceGameRequest(
    val chatId: String,
    val gameType: String,
)
