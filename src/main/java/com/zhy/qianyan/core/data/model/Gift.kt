package com.zhy.qianyan.core.data.model

import T4.b_2
import androidx.annotation.Keep
import java.util.Date

/**
 * Kept through code shrinking so class and field names survive; shareIcon, createTime and
 * modifyTime are the only nullable fields.
 */
@Keep
data class Gift (
    @field:b_2(value = "gift_id")
    val giftId: Int,
    val name: String,
    val icon: String,
    @field:b_2(value = "share_icon")
    val shareIcon: String?,
    @field:b_2(value = "img_s")
    val imageSmall: String,
    @field:b_2(value = "img_l")
    val imageLarge: String,
    @field:b_2(value = "val")
    val value: Int,
    val sort: Int,
    @field:b_2(value = "create_time")
    val createTime: Date?,
    @field:b_2(value = "modify_time")
    val modifyTime: Date?,
)
