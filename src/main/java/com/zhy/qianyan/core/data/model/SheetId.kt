package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 一页手帐的 id.
 */
@Keep
data class SheetId(
    val sheetId: Int,
)
