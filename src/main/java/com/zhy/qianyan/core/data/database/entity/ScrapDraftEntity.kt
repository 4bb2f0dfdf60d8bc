package com.zhy.qianyan.core.data.database.entity

import androidx.annotation.Keep

/**
 * 碎碎念草稿表
 */

@Keep
data class ScrapDraftEntity(
    /**
     * 碎碎念草稿id
     */
    val id: Long? = null,
    /**
     * 本地作品(日记本)id
     */
    val bookId: Int = 0,
    /**
     * 碎碎念草稿
     */
    val scrap: String = "",
    /**
     * 碎碎念草稿最后修改时间
     */
    val modifyDate: Long = 0
)
