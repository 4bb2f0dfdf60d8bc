package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 从回收站恢复手帐页.
 */
@Keep
data class RecoverScrapSheetRequest(
    val sheetIds: List<SheetId>,
)
