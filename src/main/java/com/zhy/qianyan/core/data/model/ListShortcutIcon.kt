/*
 * Holds six optional shortcut-icon lists, one per region, each defaulting to null and, unlike
 * ListShortcutIconList, carrying no @SerializedName name.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class ListShortcutIcon(
    val region1: List<ShortcutIcon>? = null,
    val region2: List<ShortcutIcon>? = null,
    val region3: List<ShortcutIcon>? = null,
    val region4: List<ShortcutIcon>? = null,
    val region5: List<ShortcutIcon>? = null,
    val region6: List<ShortcutIcon>? = null,
)
