package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 手帐工具资源：图标、json 与 zip 包.
 */
@Keep
data class ScrapToolResource(
    val id: Int = 0,
    val icon: String = "",
    val json: String = "",
    val zip: String = "",
    var isChoose: Boolean = false,
)
