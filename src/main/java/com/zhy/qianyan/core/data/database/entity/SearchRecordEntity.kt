package com.zhy.qianyan.core.data.database.entity

import androidx.annotation.Keep

/**
 * 搜索记录存放表
 */

@Keep
data class SearchRecordEntity(
    /**
     * 搜索记录id
     */
    val id: Long? = null,
    /**
     * 搜索记录词
     */
    val word: String,
    /**
     * 时间戳
     */
    val ts: Long,
)
