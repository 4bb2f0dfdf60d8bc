package com.zhy.qianyan.core.data.database.entity

import androidx.annotation.Keep

/**
 * 用户个人信息卡片 展示表
 */
@Keep
data class UserInfoCardEntity(
    /**
     * 用户个人信息卡片id
     */
    val id: Long? = null,
    val userId: Int,
    /**
     * 是否展示 1 是 0 否
     */
    val showCard: Int,
    /**
     * 用户id
     */
    val ownerId: Int,
)
