/*
 * API result whose optional Result reuses VipRedPacketResult.Result entries as its recordList.
 */
package com.zhy.qianyan.bean

import java.io.Serializable

class VipRedPacketList : BaseApiBean(), Serializable {

    var result: Result? = null

    class Result : Serializable {
        var recordList: List<VipRedPacketResult.Result> = arrayListOf()
    }
}
