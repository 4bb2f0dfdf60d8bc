/*
 * Immutable API result that pairs each group_id with a tid string.
 */
package com.zhy.qianyan.bean

data class NIMGroupTid(val tids: List<Tid>) : BaseApiBean() {

    data class Tid(val group_id: String, val tid: String)
}
