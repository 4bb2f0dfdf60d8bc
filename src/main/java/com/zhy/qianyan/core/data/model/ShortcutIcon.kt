/*
 * Holds one shortcut icon with its image, link parameter and red-dot badge data; only redDotVal
 * can change after creation.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class ShortcutIcon(
    val id: Int,
    val iconName: String,
    val imgUrl: String,
    val linkParam: String,
    val regionCode: String,
    val accessCode: String,
    val redDotCode: String,
    var redDotVal: Int,
    val redDotShowType: Int,
    val redDotCont: String
)
