package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 从回收站恢复手帐本.
 */
@Keep
data class RecoverScrapBookRequest(
    val bookIds: List<BookId>,
)
