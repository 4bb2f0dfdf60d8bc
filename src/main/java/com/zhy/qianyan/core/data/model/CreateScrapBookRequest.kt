package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 新建手帐本.
 */
@Keep
data class CreateScrapBookRequest(
    val title: String,
    val folderId: Int,
    val sortType: Int,
    val isPrivate: Int,
)
