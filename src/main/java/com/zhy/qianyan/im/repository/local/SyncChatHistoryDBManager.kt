/*
 * Tracks history syncing for each user and chat target in LitePal: the record's type, its start
 * time, whether pulling is done and the last message id reached. insert creates a record only
 * once. The update methods change an existing record and do nothing when there is none. The
 * queries list records whose isDone is 0. All calls run synchronously on the caller's thread.
 */
package com.zhy.qianyan.im.repository.local

import com.zhy.qianyan.chatroom.bean.NIMSyncChatHistory
import org.litepal.LitePal

object SyncChatHistoryDBManager {

    //插入数据
    fun insert(userId: String, targetId: String, type: Int, time: Long) {
        // type is converted to a string because LitePal's where arguments are strings. An existing
        // record is left untouched, so it keeps its first time.
        val syncChatHistory = LitePal.where(
            "userId = ? AND targetId = ? AND type = ?",
            userId,
            targetId,
            type.toString()
        ).findFirst(NIMSyncChatHistory::class.java)
        if (syncChatHistory == null) {
            val nimSyncChatHistory = NIMSyncChatHistory()
            nimSyncChatHistory.userId = userId
            nimSyncChatHistory.targetId = targetId
            nimSyncChatHistory.type = type
            nimSyncChatHistory.time = time
            nimSyncChatHistory.save()
        }
    }

    //更新是否拉取完毕
    fun updateDone(userId: String, targetId: String, isDone: Int) {
        // Matches on targetId and userId only, so the first record found is changed whatever its
        // type.
        val nimSyncChatHistory = LitePal.where(
            "targetId = ? AND userId = ?", targetId, userId
        ).findFirst(NIMSyncChatHistory::class.java)

        if (nimSyncChatHistory != null) {
            nimSyncChatHistory.isDone = isDone
            nimSyncChatHistory.save()
        }
    }

    //更新最后的消息ID
    fun updateLastMessageId(userId: String, targetId: String, lastMessageId: Int) {
        val nimSyncChatHistory = LitePal.where(
            "targetId = ? AND userId = ?", targetId, userId
        ).findFirst(NIMSyncChatHistory::class.java)

        if (nimSyncChatHistory != null) {
            nimSyncChatHistory.lastMessageId = lastMessageId
            nimSyncChatHistory.save()
        }
    }

    //查询未拉去完毕的群消息
    fun queryTeamUndone(userId: String): List<NIMSyncChatHistory> {
        return LitePal.where("userId = ? AND isDone = 0 AND type = 1", userId)
            .find(NIMSyncChatHistory::class.java)
    }

    //查询未拉去完毕的消息
    fun queryUndone(userId: String): List<NIMSyncChatHistory> {
        return LitePal.where("userId = ? AND isDone = 0", userId)
            .find(NIMSyncChatHistory::class.java)
    }
}
