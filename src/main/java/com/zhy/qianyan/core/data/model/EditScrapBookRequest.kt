package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 编辑手帐本.
 */
@Keep
data class EditScrapBookRequest(
    val bookId: Int,
    val name: String,
    val coverId: Int,
    val type: Int,
    val isPrivate: Int,
)
