/*
 * Holds one API response that pairs a count with a list of piece log entries, each linking a
 * piece, its owner, its sender, a message and a quantity.
 */
package com.zhy.qianyan.mine.backpack.bean

import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.bean.UserBean

/**
 * Nothing ties count to the size of piece_logs, so the two can differ.
 */
data class PiecesLogListBean(
    val count: Int,
    val piece_logs: List<PiecesLog>
) : BaseApiBean() {

    /**
     * anonymous is kept as an Int, and both times are kept as unparsed strings.
     */
    data class PiecesLog(
        val id: Int,
        val p_id: Int,// 碎片id
        val user_id: Int,// 碎片拥有者
        val from_user_id: Int,// 碎片赠送者
        val content: String,// 赠言内容
        val anonymous: Int,
        val piece_num: Int,
        val create_time: String,
        val modify_time: String,
        val piece: Piece,
        val user: UserBean
    )
}
