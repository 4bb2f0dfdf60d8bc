/*
 * One entry of the base config's iconList, filled by Gson.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class BaseIcon(
    val id: Int,
    val iconName: String,
    val imgUrl: String,
    val linkParam: String,
    val regionCode: String,
    val accessCode: String,
)
