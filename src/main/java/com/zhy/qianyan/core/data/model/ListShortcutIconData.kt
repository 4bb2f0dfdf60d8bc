/*
 * Wraps one required ListShortcutIcon under the field name data.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
class ListShortcutIconData(
    val data: ListShortcutIcon
)
