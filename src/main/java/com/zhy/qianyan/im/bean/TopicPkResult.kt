/*
 * Mutable serializable bean with display placement, title, end time, bonus values, state and two
 * option sides, roption and boption, each holding id, content and vote count.
 */
package com.zhy.qianyan.im.bean

import com.zhy.qianyan.bean.BaseApiBean

import java.io.Serializable

data class TopicPkResult(
    var id:Int,
    var competeBackImg:String,
    var showPlacesType:Int,
    var showPlacesIndex:Int,
    var competeTitle:String,
    var endTime:String,
    var qbVal:Int,
    var showBonusQB:Int,
    var roptionId:Int,
    var boptionId:Int,
    var roptionContent:String,
    var ruserVoteCount:Int,
    var boptionContent:String,
    var buserVoteCount:Int,
    var state:Int
) : BaseApiBean(), Serializable
