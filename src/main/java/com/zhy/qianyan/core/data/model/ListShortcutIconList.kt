package com.zhy.qianyan.core.data.model

import T4.b_2
import androidx.annotation.Keep

/**
 * No defaults here, so Kotlin callers must pass all six regions, though each may be null; each
 * carries a "REGION_n" b_2 name.
 */
@Keep
data class ListShortcutIconList(
    @b_2("REGION_1")
    val region1: List<ShortcutIcon>?,
    @b_2("REGION_2")
    val region2: List<ShortcutIcon>?,
    @b_2("REGION_3")
    val region3: List<ShortcutIcon>?,
    @b_2("REGION_4")
    val region4: List<ShortcutIcon>?,
    @b_2("REGION_5")
    val region5: List<ShortcutIcon>?,
    @b_2("REGION_6")
    val region6: List<ShortcutIcon>?,
)
