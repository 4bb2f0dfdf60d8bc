/*
 * Immutable description of a gift to animate: id, name, image, type and count.
 */
package com.zhy.qianyan.mine.backpack.bean

data class BackpackGiftAnimData(
    val giftId: Int,
    val giftName: String,
    val giftImg: String,
    val giftType: Int,
    val giftNum: Int
)
