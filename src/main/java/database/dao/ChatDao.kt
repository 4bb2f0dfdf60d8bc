/*
 * Room data access for chat records stored locally: per-group and per-user flags such as join
 * reminders, overdue notices, member removals and interaction clicks, plus dice games, shared
 * articles, group info and three kinds of red packet records. Room generates the abstract members.
 * The open methods combine them in two ways: they delete before inserting so that one row per key
 * pair remains, or they look a row up first and insert only when that lookup returns null.
 */
package database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.zhy.qianyan.core.data.database.entity.ChatArticleInfoEntity
import com.zhy.qianyan.core.data.database.entity.ChatCashRedPacketInfoEntity
import com.zhy.qianyan.core.data.database.entity.ChatDiceGameInfoEntity
import com.zhy.qianyan.core.data.database.entity.ChatGiftRedPacketInfoEntity
import com.zhy.qianyan.core.data.database.entity.ChatGroupInfoEntity
import com.zhy.qianyan.core.data.database.entity.ChatGroupInteractClickEntity
import com.zhy.qianyan.core.data.database.entity.ChatGroupOverdueEntity
import com.zhy.qianyan.core.data.database.entity.ChatGroupRemindJoinMCEntity
import com.zhy.qianyan.core.data.database.entity.ChatRemoveMCEntity
import com.zhy.qianyan.core.data.database.entity.ChatVipRedPacketInfoEntity

/**
 * The class is abstract so that Room supplies bodies for the annotated members, while the open
 * methods keep their written code and call into those generated bodies.
 */
@Dao
abstract class ChatDao {
    /**
     * Each single-entity query here returns null when no row matches. When several rows match,
     * Room returns only the first, so a call yields at most one record.
     */
    @Query("SELECT * FROM chat_group_remind_join_mc WHERE group_id = :groupId AND user_id = :userId AND type = :type")
    abstract suspend fun queryGroupRemindJoinMC(groupId: String, userId: Int, type: Int): ChatGroupRemindJoinMCEntity?

    @Query("SELECT * FROM chat_group_overdue WHERE group_id = :groupId AND user_id = :userId")
    abstract suspend fun queryGroupOverdue(groupId: String, userId: Int): ChatGroupOverdueEntity?

    @Query("SELECT * FROM chat_group_info WHERE group_id = :groupId")
    abstract suspend fun queryChatGroupInfo(groupId: Int): ChatGroupInfoEntity?

    @Query("SELECT * FROM chat_remove_mc WHERE group_id = :groupId AND user_id = :userId")
    abstract suspend fun queryRemoveMC(groupId: String, userId: Int): ChatRemoveMCEntity?

    @Query("SELECT * FROM chat_vip_red_packet_info WHERE user_id = :userId AND group_id = :groupId")
    abstract suspend fun queryVipRedPacketInfo(userId: Int, groupId: Int): ChatVipRedPacketInfoEntity?

    @Query("SELECT * FROM chat_group_info WHERE group_id = :groupId AND group_name = :groupName AND type = :type")
    abstract suspend fun queryGroupInfoByName(groupId: String, groupName: String, type: Int): ChatGroupInfoEntity?

    @Query("SELECT * FROM chat_dice_game_info WHERE chat_id = :chatId AND user_id = :userId")
    abstract suspend fun queryDiceGameInfo(chatId: String, userId: Int): ChatDiceGameInfoEntity?

    @Query("SELECT * FROM chat_dice_game_info WHERE msgId == :msgId AND userId == :userId")
    abstract suspend fun queryDiceGameInfoByMsgId(msgId: Int, userId: Int): ChatDiceGameInfoEntity?

    @Query("SELECT * FROM chat_article_info WHERE chat_id = :chatId AND article_id = :articleId")
    abstract suspend fun queryChatArticleInfo(chatId: Int, articleId: Int): ChatArticleInfoEntity?

    @Query("SELECT * FROM chat_group_interact_click WHERE group_id = :groupId AND message_id = :messageId AND user_id = :userId")
    abstract suspend fun queryGroupInteractClick(groupId: String, messageId: Int, userId: Int): ChatGroupInteractClickEntity?

    @Query("DELETE FROM chat_remove_mc WHERE user_id = :userId AND group_id = :groupId")
    abstract suspend fun deleteRemoveMC(userId: Int, groupId: String)

    @Query("DELETE FROM chat_group_interact_click WHERE groupId = :groupId AND userId = :userId AND otherUserId = :otherUserId")
    abstract suspend fun deleteGroupInteract(groupId: String, userId: Int, otherUserId: Int)

    @Insert
    abstract suspend fun insertChatArticleInfo(chatArticleInfoEntity: ChatArticleInfoEntity)

    @Query("SELECT * FROM chat_cash_red_packet_info WHERE amount = :amount AND info_id = :infoId")
    abstract suspend fun queryCashRedPacketInfo(amount: Int, infoId: String): ChatCashRedPacketInfoEntity?

    @Query("SELECT * FROM chat_gift_red_packet_info WHERE user_id = :userId AND group_id = :groupId")
    abstract suspend fun queryGiftRedPacketInfo(userId: Int, groupId: Int): ChatGiftRedPacketInfoEntity?

    @Query("SELECT * FROM chat_vip_red_packet_info WHERE user_id = :userId AND group_id = :groupId")
    abstract suspend fun queryVipRedPacket(userId: Int, groupId: Int): ChatVipRedPacketInfoEntity?

    @Insert
    abstract suspend fun insertChatGroupInfo(chatGroupInfo: ChatGroupInfoEntity)

    @Insert
    abstract suspend fun insertGroupInteractClick(groupInteractClick: ChatGroupInteractClickEntity)

    @Update
    abstract suspend fun updateGroupInteractClick(chatGroupInteractClick: ChatGroupInteractClickEntity)

    @Update
    abstract suspend fun updateChatGroupInfo(chatGroupInfo: ChatGroupInfoEntity)

    @Insert
    abstract suspend fun insertGroupOverdue(ChatGroupOverdue: ChatGroupOverdueEntity)

    @Insert
    abstract suspend fun insertGroupRemindJoinMC(groupRemindJoinMC: ChatGroupRemindJoinMCEntity)

    @Update
    abstract suspend fun updateGroupRemindJoinMC(groupRemindJoinMC: ChatGroupRemindJoinMCEntity)

    @Insert
    abstract suspend fun insertRemoveMCEntity(chatRemoveMCEntity: ChatRemoveMCEntity)

    /**
     * This replaces rather than adds. Every chat_remove_mc row for the entity's userId and groupId
     * is deleted first, then the entity is inserted, so for userId 7 and groupId g1 only the new
     * row remains. Swapping the two calls would delete the row just inserted.
     */
    open suspend fun insertRemoveMC(chatRemoveMCEntity: ChatRemoveMCEntity) {
        deleteRemoveMC(chatRemoveMCEntity.userId, chatRemoveMCEntity.groupId)
        insertRemoveMCEntity(chatRemoveMCEntity)
    }

    @Insert
    abstract suspend fun insertDiceGameInfo(chatDiceGameInfoEntity: ChatDiceGameInfoEntity)

    @Insert
    abstract suspend fun insertVipRedPacketInfo(chatVipRedPacketInfoEntity: ChatVipRedPacketInfoEntity)

    /**
     * Writes only when no row exists for userId and infoId, so a repeat call with another status
     * leaves the stored one unchanged. infoId is the red packet id, the column the lookup filters
     * on.
     */
    open suspend fun insertVipRedPacket(userId: Int, infoId: Int, fee: Int) {
        // infoId is passed as the groupId argument, so it is compared with group_id. For userId 5,
        // infoId 300 and fee 1, a call that finds no row writes redPacketId 300, redPacketStatus 1
        // and userId 5.
        val vipRedPacketInfo = queryVipRedPacketInfo(userId, infoId)
        vipRedPacketInfo?.let {
            return
        }
        insertVipRedPacketInfo(
            ChatVipRedPacketInfoEntity(
                redPacketId = infoId,
                redPacketStatus = fee,
                userId = userId,
            )
        )
    }

    @Insert
    abstract suspend fun insertGiftRedPacketInfo(info: ChatGiftRedPacketInfoEntity)

    @Insert
    abstract suspend fun insertCashRedPacketInfo(info: ChatCashRedPacketInfoEntity)

    /**
     * The lookup uses fee as amount and infoId as info_id, and only a null result leads to the
     * insert. For infoId p1, fee 12 and type 2, the new row gets redPacketId p1, redPacketStatus 2
     * and userId 12. A later call with the same infoId and fee returns without writing, whatever
     * type it carries.
     */
    open suspend fun insertCashRedPacket(infoId: String, fee: Int, type: Int) {
        val cashRedPacket = queryCashRedPacketInfo(fee, infoId)
        cashRedPacket?.let {
            return
        }
        insertCashRedPacketInfo(
            ChatCashRedPacketInfoEntity(
                redPacketId = infoId,
                redPacketStatus = type,
                userId = fee,
            )
        )
    }

    /**
     * This follows the same check-then-insert pattern. The lookup treats fee as user_id and upId
     * as group_id, and any existing row ends the call. Otherwise upId becomes redPacketId and
     * popId the status; infoId, targetId and typeId become the sender id, name and avatar; fee
     * becomes userId.
     */
    open suspend fun insertGiftRedPacket(
        fee: Int,
        infoId: Int,
        targetId: String,
        typeId: String,
        upId: Int,
        popId: Int
    ) {
        val giftRedPacket = queryGiftRedPacketInfo(fee, upId)
        giftRedPacket?.let {
            return
        }
        insertGiftRedPacketInfo(
            ChatGiftRedPacketInfoEntity(
                redPacketId = upId,
                redPacketStatus = popId,
                senderId = infoId,
                senderName = targetId,
                senderAvatar = typeId,
                userId = fee,
            )
        )
    }
}
