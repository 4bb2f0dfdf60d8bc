/*
 * Keeps a local status record per red packet and user in LitePal, keyed by red packet id and user
 * id. insertOrUpdate looks up the row through query, or builds a new one with both keys, then sets
 * the status and saves.
 */
package com.zhy.qianyan.im.repository.local

import com.zhy.qianyan.im.repository.bean.CashRedPacketInfo
import org.litepal.LitePal

object CashRedPacketInfoDBManager {

    /**
     * 插入或者更新红包状态
     */
    fun insertOrUpdate(
        redPacketId: String,
        userId: Int,
        redPacketStatus: Int,
        errMsg: String? = null
    ) {
        val query = query(redPacketId, userId) ?: CashRedPacketInfo().apply {
            this.redPacketId = redPacketId
            this.userId = userId
        }
        query.redPacketStatus = redPacketStatus
        // A null errMsg keeps any message already stored instead of clearing it.
        if (errMsg != null) {
            query.errMsg = errMsg
        }
        query.save()
    }

    /**
     * 查询红包状态
     */
    fun query(redPacketId: String, userId: Int): CashRedPacketInfo? {
        return LitePal.where(
            "redPacketId = ? AND userId = ?",
            redPacketId,
            userId.toString()
        ).findFirst(CashRedPacketInfo::class.java)
    }
}
