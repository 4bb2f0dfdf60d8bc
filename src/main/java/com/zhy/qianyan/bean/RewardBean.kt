/*
 * Serializable holder for growth and coin amounts plus a tip text.
 */
package com.zhy.qianyan.bean

import java.io.Serializable

class RewardBean : Serializable {
    var growth: Int = 0
    var coin: Int = 0
    var tip: String = ""
}
