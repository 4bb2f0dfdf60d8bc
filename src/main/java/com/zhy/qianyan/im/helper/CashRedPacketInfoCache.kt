/*
 * Keeps red packet status records in a process-wide map keyed by red packet id, backed by
 * CashRedPacketInfoDBManager. Reads check memory first and fall back to the database, caching only
 * rows that are found. Writes go to the database before the in-memory record is updated, and
 * clear() empties only the map.
 */
package com.zhy.qianyan.im.helper

import com.zhy.qianyan.im.repository.bean.CashRedPacketInfo
import com.zhy.qianyan.im.repository.local.CashRedPacketInfoDBManager
import java.util.concurrent.ConcurrentHashMap

object CashRedPacketInfoCache {

    private val cashRedPacketMap = ConcurrentHashMap<String, CashRedPacketInfo>()

    fun getCashRedPacketInfo(redPacketId: String, userId: Int): CashRedPacketInfo? {
        // A map hit returns without looking at userId, because entries are keyed by red packet id
        // alone.
        if (cashRedPacketMap.containsKey(redPacketId)) {
            return cashRedPacketMap[redPacketId]
        }
        val info: CashRedPacketInfo? = CashRedPacketInfoDBManager.query(redPacketId, userId)
        if (info != null) {
            cashRedPacketMap[redPacketId] = info
        }
        return info
    }

    fun addOrUpdateCashRedPacketInfo(
        redPacketId: String,
        userId: Int,
        redPacketStatus: Int,
        errMsg: String? = null
    ) {
        CashRedPacketInfoDBManager.insertOrUpdate(redPacketId, userId, redPacketStatus, errMsg)
        val cashRedPacketInfo = cashRedPacketMap[redPacketId] ?: CashRedPacketInfo().also {
            it.redPacketId = redPacketId
            it.userId = userId
        }
        cashRedPacketInfo.redPacketStatus = redPacketStatus
        // A null errMsg leaves any message already held in memory unchanged.
        if (errMsg != null) {
            cashRedPacketInfo.errMsg = errMsg
        }
        cashRedPacketMap[redPacketId] = cashRedPacketInfo
    }

    fun clear() {
        cashRedPacketMap.clear()
    }
}
