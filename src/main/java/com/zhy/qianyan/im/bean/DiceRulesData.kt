/*
 * Serializable BaseApiBean subclass whose result field holds a list of DiceBean entries.
 */
package com.zhy.qianyan.im.bean

import com.zhy.qianyan.bean.BaseApiBean

import java.io.Serializable

data class DiceRulesData(var result: List<DiceBean>) : BaseApiBean(),
    Serializable
