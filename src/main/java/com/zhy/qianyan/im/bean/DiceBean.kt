package com.zhy.qianyan.im.bean

import java.io.Serializable

/**
 *
 * 投骰子类型
 */

data class DiceBean(var dice_id: Int, var rule: String) : Serializable
