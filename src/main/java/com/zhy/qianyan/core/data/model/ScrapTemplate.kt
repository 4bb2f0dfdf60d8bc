package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 手帐模板: its id, name and icon.
 */
@Keep
data class ScrapTemplate(val id: Int, val name: String, val icon: String)
