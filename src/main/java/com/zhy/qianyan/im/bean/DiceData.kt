package com.zhy.qianyan.im.bean

import com.zhy.qianyan.bean.BaseApiBean

import java.io.Serializable

/***
 *  骰子控制列表
 * @property dice_rule_ids 骰子的id
 * @property dice_rule_list  骰子控制集合
 */
data class DiceData(var dice_rule_list: List<DiceBean>,var dice_rule_ids:String) : BaseApiBean(),
    Serializable
