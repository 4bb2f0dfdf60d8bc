package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * No defaults here, so Kotlin callers must pass all six regions, though each may be null; each
 * carries a "REGION_n" @SerializedName name.
 */
@Keep
data class ListShortcutIconList(
    @SerializedName("REGION_1")
    val region1: List<ShortcutIcon>?,
    @SerializedName("REGION_2")
    val region2: List<ShortcutIcon>?,
    @SerializedName("REGION_3")
    val region3: List<ShortcutIcon>?,
    @SerializedName("REGION_4")
    val region4: List<ShortcutIcon>?,
    @SerializedName("REGION_5")
    val region5: List<ShortcutIcon>?,
    @SerializedName("REGION_6")
    val region6: List<ShortcutIcon>?,
)
