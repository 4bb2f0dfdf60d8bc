/*
 * Holds a drawable resource id plus the name and description texts for one prerogative row.
 */
package com.zhy.qianyan.pay.vip.bean

import androidx.annotation.DrawableRes

data class PrerogativeBean(
    @DrawableRes val iconRes : Int,
    val name : String,
    val desc : String
)
