/*
 * A closed set of four singleton cases, so a when over them can be exhaustive.
 */
package com.zhy.qianyan.pay.vip

sealed class RechargeVipRecommendType(){
    object OneMonth : RechargeVipRecommendType()
    object ThreeMonth : RechargeVipRecommendType()
    object SixMonth : RechargeVipRecommendType()
    object SVIP : RechargeVipRecommendType()
}
