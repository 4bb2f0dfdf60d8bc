package com.zhy.qianyan.im.bean

import com.zhy.qianyan.bean.BaseApiBean

import java.io.Serializable

/**
 *
 * @property club_gifts  礼物集合
 *
 */
data class ClubGiftData(var club_gifts: List<ClubGift>, var count: Int) : BaseApiBean(),
    Serializable
