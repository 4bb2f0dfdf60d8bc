/*
 * Wraps an optional scrap template with a type; the default pairs TYPE_EMPTY with a null template.
 */
package com.zhy.qianyan.core.data.bean

import androidx.annotation.Keep
import com.zhy.qianyan.core.data.model.ScrapTemplate

@Keep
data class ScrapTemplateBean(
    val type: Int = TYPE_EMPTY,
    val template: ScrapTemplate? = null
) {
    companion object {
        const val TYPE_EMPTY = 0
        const val TYPE_TEMPLATE = 1
    }
}
