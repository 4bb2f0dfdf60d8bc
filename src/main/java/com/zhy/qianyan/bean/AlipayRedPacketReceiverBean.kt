/*
 * Holds one receiver record of a red packet as an immutable, Serializable value.
 */
package com.zhy.qianyan.bean

import java.io.Serializable

data class AlipayRedPacketReceiverBean(
    val id: String,
    val ali_red_packed_id: String,
    val user_id: Int,
    val nickname: String,
    val avtar: String,
    val get_amount: Int,
    val create_time: String,
    val nice: Int
):Serializable
