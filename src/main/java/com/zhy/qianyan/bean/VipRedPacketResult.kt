/*
 * Serializable API result holding a non-null list of Result records; VipRedPacketList reuses the
 * same Result type for its recordList.
 */
package com.zhy.qianyan.bean

import java.io.Serializable

class VipRedPacketResult : BaseApiBean(), Serializable {
    var result: List<Result> = arrayListOf()

    class Result : Serializable {

        var user_id = 0
        var nickname = ""
        var avtar = ""
        var get_num = 0

        var id = 0

        var num_units = 0

        var vip_red_packed_id = 0

        var create_time = ""

    }

}
