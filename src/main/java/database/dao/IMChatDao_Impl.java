package database.dao;

import app.message.MessageGroupCoroutine;
import app.message.MessageOverdueCoroutine;
import app.message.QueryGroupRemindJoinCoroutine;
import app.message.QueryGroupInteractClickCoroutine;
import app.message.UpdateGroupRemindContinuation;
import app.message.UpdateGroupInteractClickContinuation;
import app.message.DeleteGroupInteractCoroutine;
import app.message.InsertGroupChatOverdueCoroutine;
import app.message.InsertGroupChatRemindJoinMcCoroutine;
import app.message.QueryChatRemoveMC;
import app.message.ChatArticleInsert;
import app.message.ChatArticleInfoLoader;
import app.message.InsertChatCashRedPacketCoroutine;
import app.message.InsertGiftRedPacketCoroutine;

import app.account2.UpdateGroupChatInfoContinuation;

import app.chat.sticker.DiceGameInfoInserter;
import app.chat.sticker.QueryDiceGameInfoCoroutine;

import app.data.room.RoomHelper;

import android.os.CancellationSignal;

import com.zhy.qianyan.core.data.database.IMDatabase_Impl;
import com.zhy.qianyan.core.data.database.entity.ChatArticleInfoEntity;
import com.zhy.qianyan.core.data.database.entity.ChatCashRedPacketInfoEntity;
import com.zhy.qianyan.core.data.database.entity.ChatDiceGameInfoEntity;
import com.zhy.qianyan.core.data.database.entity.ChatGiftRedPacketInfoEntity;
import com.zhy.qianyan.core.data.database.entity.ChatGroupInfoEntity;
import com.zhy.qianyan.core.data.database.entity.ChatGroupInteractClickEntity;
import com.zhy.qianyan.core.data.database.entity.ChatGroupOverdueEntity;
import com.zhy.qianyan.core.data.database.entity.ChatGroupRemindJoinMCEntity;
import com.zhy.qianyan.core.data.database.entity.ChatRemoveMCEntity;
import com.zhy.qianyan.core.data.database.entity.ChatVipRedPacketInfoEntity;

import coroutine.LambdaContinuation;
import coroutine.StepContinuation;

import lock.SharedLock;

import persistence.SqlQuery;
import persistence.TransactionRunner;

/**
 * Reads bind their arguments into an acquired SqlQuery and run through performReadTransaction.
 * Writes hand a task or function object to a transaction helper.
 */
public final class IMChatDao_Impl extends ChatDao {
    public final IMDatabase_Impl database;
    public final ChatArticleInfoInsertAdapter chatArticleInfoInsertAdapter;
    public final ChatDiceGameInfoInsertAdapter chatDiceGameInfoInsertAdapter;
    public final ChatCashRedPacketInfoInsertAdapter chatCashRedPacketInfoInsertAdapter;
    public final ChatGroupInteractClickInsertionAdapter chatGroupInteractClickInsertionAdapter;
    public final ChatGroupInfoInsertionAdapter chatGroupInfoInsertionAdapter;
    public final ChatRemoveMCInsertAdapter chatRemoveMCInsertAdapter;
    public final ChatGroupOverdueInsertAdapter chatGroupOverdueInsertAdapter;
    public final ChatGroupRemindJoinMCInsertAdapter chatGroupRemindJoinMCInsertAdapter;
    public final VipRedPacketInsertAdapter vipRedPacketInsertAdapter;
    public final ChatGiftRedPacketInfoInsertAdapter chatGiftRedPacketInfoInsertAdapter;
    public final ChatGroupInteractClickUpdateAdapter chatGroupInteractClickUpdateAdapter;
    public final ChatGroupInfoUpdateAdapter chatGroupInfoUpdateAdapter;
    public final ChatGroupRemindJoinMcUpdateAdapter chatGroupRemindJoinMcUpdateAdapter;
    public final ChatGroupInteractClickDeleter chatGroupInteractClickDeleter;
    public final ChatRemoveMcDeleter chatRemoveMcDeleter;
    public final SharedLock sharedLock = new SharedLock(0);

    /**
     * Every adapter shares this one database. ChatRemoveMCInsertAdapter also receives this DAO.
     */
    public IMChatDao_Impl(IMDatabase_Impl iMDatabase_Impl) {
        this.database = iMDatabase_Impl;
        this.chatArticleInfoInsertAdapter = new ChatArticleInfoInsertAdapter(iMDatabase_Impl);
        this.chatDiceGameInfoInsertAdapter = new ChatDiceGameInfoInsertAdapter(iMDatabase_Impl);
        this.chatCashRedPacketInfoInsertAdapter = new ChatCashRedPacketInfoInsertAdapter(iMDatabase_Impl);
        this.chatGroupInteractClickInsertionAdapter = new ChatGroupInteractClickInsertionAdapter(iMDatabase_Impl);
        this.chatGroupInfoInsertionAdapter = new ChatGroupInfoInsertionAdapter(iMDatabase_Impl);
        this.chatRemoveMCInsertAdapter = new ChatRemoveMCInsertAdapter(this, iMDatabase_Impl);
        this.chatGroupOverdueInsertAdapter = new ChatGroupOverdueInsertAdapter(iMDatabase_Impl);
        this.chatGroupRemindJoinMCInsertAdapter = new ChatGroupRemindJoinMCInsertAdapter(iMDatabase_Impl);
        this.vipRedPacketInsertAdapter = new VipRedPacketInsertAdapter(iMDatabase_Impl);
        this.chatGiftRedPacketInfoInsertAdapter = new ChatGiftRedPacketInfoInsertAdapter(iMDatabase_Impl);
        this.chatGroupInteractClickUpdateAdapter = new ChatGroupInteractClickUpdateAdapter(iMDatabase_Impl);
        this.chatGroupInfoUpdateAdapter = new ChatGroupInfoUpdateAdapter(iMDatabase_Impl);
        this.chatGroupRemindJoinMcUpdateAdapter = new ChatGroupRemindJoinMcUpdateAdapter(iMDatabase_Impl);
        this.chatGroupInteractClickDeleter = new ChatGroupInteractClickDeleter(iMDatabase_Impl);
        new ChatGroupInfoDeleter(iMDatabase_Impl);
        this.chatRemoveMcDeleter = new ChatRemoveMcDeleter(iMDatabase_Impl);
    }

    @Override
    public final Object insertSayHi(String str, int i, int i2, DeleteGroupInteractCoroutine continuationImpl) {
        // SayHiInsertTask receives str, i and i2 in the order this method receives them.
        return RoomHelper.performTransaction(this.database, new SayHiInsertTask(this, str, i, i2), continuationImpl);
    }

    @Override
    public final Object queryGroupOverdue(String str, int i, MessageOverdueCoroutine continuationImpl) {
        // The first argument to acquire must equal the number of ? marks. Bind indexes are 1-based
        // and follow the SQL order. Each read gets its own CancellationSignal.
        SqlQuery query = SqlQuery.acquire(2, "SELECT * FROM chat_group_overdue WHERE groupId == ? AND userId == ?");
        query.bindString(1, str);
        query.bindLong(2, i);
        return RoomHelper.performReadTransaction(this.database, new CancellationSignal(), new ChatGroupOverdueQuery(this, query), continuationImpl);
    }

    @Override
    public final Object executeUpdate(int i, String str, StepContinuation continuationImpl) {
        // ExecuteUpdateCallable takes (str, i), the reverse of this method's parameter order.
        return RoomHelper.performTransaction(this.database, new ExecuteUpdateCallable(this, str, i), continuationImpl);
    }

    @Override
    public final Object queryGroupRemindJoinMC(int i, QueryGroupRemindJoinCoroutine continuationImpl) {
        // Takes a single argument and matches every remind-join row of one user.
        SqlQuery query = SqlQuery.acquire(1, "SELECT * FROM chat_group_remind_join_mc WHERE userId == ?");
        query.bindLong(1, i);
        return RoomHelper.performReadTransaction(this.database, new CancellationSignal(), new ChatGroupRemindJoinMCQuery(this, query), continuationImpl);
    }

    @Override
    public final Object queryRemoveMC(String str, int i, QueryChatRemoveMC continuationImpl) {
        // Binds the groupId as text and the userId as a number.
        SqlQuery query = SqlQuery.acquire(2, "SELECT * FROM chat_remove_mc WHERE groupId == ? AND userId == ?");
        query.bindString(1, str);
        query.bindLong(2, i);
        return RoomHelper.performReadTransaction(this.database, new CancellationSignal(), new ChatRemoveMCQuery(this, query), continuationImpl);
    }

    @Override
    public final Object queryVipRedPacketInfo(int i, int i2, StepContinuation continuationImpl) {
        // Binds both redPacketId and userId as numbers.
        SqlQuery query = SqlQuery.acquire(2, "SELECT * FROM chat_vip_red_packet_info WHERE redPacketId == ? AND userId == ?");
        query.bindLong(1, i);
        query.bindLong(2, i2);
        return RoomHelper.performReadTransaction(this.database, new CancellationSignal(), new RedPacketInfoLoader(this, query), continuationImpl);
    }

    @Override
    public final Object queryArticleInfo(int i, int i2, ChatArticleInfoLoader continuationImpl) {
        // Binds articleId and then userId, both as numbers.
        SqlQuery query = SqlQuery.acquire(2, "SELECT * FROM chat_article_info WHERE articleId == ? AND userId == ?");
        query.bindLong(1, i);
        query.bindLong(2, i2);
        return RoomHelper.performReadTransaction(this.database, new CancellationSignal(), new ChatArticleInfoQuery(this, query), continuationImpl);
    }

    @Override
    public final Object queryCashRedPacketInfo(int i, String str, StepContinuation continuationImpl) {
        // The method takes the userId first, but the SQL binds redPacketId first, so str goes to
        // index 1 and i to index 2. Here redPacketId is bound as text, unlike in the vip and gift
        // queries.
        SqlQuery query = SqlQuery.acquire(2, "SELECT * FROM chat_cash_red_packet_info WHERE redPacketId == ? AND userId == ?");
        query.bindString(1, str);
        query.bindLong(2, i);
        return RoomHelper.performReadTransaction(this.database, new CancellationSignal(), new ChatCashRedPacketInfoQuery(this, query), continuationImpl);
    }

    @Override
    public final Object queryDiceGameInfoByMsgId(int i, int i2, DaoContinuation continuation) {
        // Looks up by the numeric msgId. queryDiceGameInfoByUuid looks up by the text UUID
        // instead.
        SqlQuery query = SqlQuery.acquire(2, "SELECT * FROM chat_dice_game_info WHERE msgId == ? AND userId == ?");
        query.bindLong(1, i);
        query.bindLong(2, i2);
        return RoomHelper.performReadTransaction(this.database, new CancellationSignal(), new ChatDiceGameInfoQuerySecond(this, query), continuation);
    }

    @Override
    public final Object queryDiceGameInfoByUuid(String str, int i, QueryDiceGameInfoCoroutine continuationImpl) {
        // The column name messageUUid must match the table exactly.
        SqlQuery query = SqlQuery.acquire(2, "SELECT * FROM chat_dice_game_info WHERE messageUUid == ? AND userId == ?");
        query.bindString(1, str);
        query.bindLong(2, i);
        return RoomHelper.performReadTransaction(this.database, new CancellationSignal(), new ChatDiceGameInfoQueryFirst(this, query), continuationImpl);
    }

    @Override
    public final Object queryGiftRedPacketInfo(int i, int i2, StepContinuation continuationImpl) {
        // Has the same shape as the vip query but reads chat_gift_red_packet_info through a
        // different loader.
        SqlQuery query = SqlQuery.acquire(2, "SELECT * FROM chat_gift_red_packet_info WHERE redPacketId == ? AND userId == ?");
        query.bindLong(1, i);
        query.bindLong(2, i2);
        return RoomHelper.performReadTransaction(this.database, new CancellationSignal(), new RedPacketInfoQueryCallable(this, query), continuationImpl);
    }

    @Override
    public final Object queryGroupInfo(String str, String str2, int i, MessageGroupCoroutine continuationImpl) {
        // All three keys must match, and groupId and tid are bound as text.
        SqlQuery query = SqlQuery.acquire(3, "SELECT * FROM chat_group_info WHERE groupId == ? AND tid == ? AND userId == ?");
        query.bindString(1, str);
        query.bindString(2, str2);
        query.bindLong(3, i);
        return RoomHelper.performReadTransaction(this.database, new CancellationSignal(), new ChatGroupInfoQuery(this, query), continuationImpl);
    }

    @Override
    public final Object insertCashRedPacket(ChatCashRedPacketInfoEntity chatCashRedPacketInfoEntity, CashRedPacketCallback continuationImpl) {
        return RoomHelper.performTransaction(this.database, new ChatCashRedPacketInfoInsertCallable(this, chatCashRedPacketInfoEntity), continuationImpl);
    }

    @Override
    public final Object insertChatArticleInfo(ChatArticleInfoEntity chatArticleInfoEntity, ChatArticleInsert continuationImpl) {
        return RoomHelper.performTransaction(this.database, new ChatArticleInfoInsertCallable(this, chatArticleInfoEntity), continuationImpl);
    }

    @Override
    public final Object updateCashRedPacket(String str, int i, int i2, InsertChatCashRedPacketCoroutine continuationImpl) {
        // Passes a function to TransactionRunner instead of a Callable to performTransaction. The
        // arguments keep the method's order.
        return TransactionRunner.run(this.database, new DaoStringQueryFunction(this, str, i, i2), continuationImpl);
    }

    @Override
    public final Object insertDiceGameInfo(ChatDiceGameInfoEntity chatDiceGameInfoEntity, DiceGameInfoInserter continuationImpl) {
        return RoomHelper.performTransaction(this.database, new ChatDiceGameInfoInsertCallable(this, chatDiceGameInfoEntity), continuationImpl);
    }

    @Override
    public final Object insertGiftRedPacket(ChatGiftRedPacketInfoEntity chatGiftRedPacketInfoEntity, GiftRedPacketCallback continuationImpl) {
        return RoomHelper.performTransaction(this.database, new ChatGiftRedPacketInfoInsertTask(this, chatGiftRedPacketInfoEntity), continuationImpl);
    }

    @Override
    public final Object queryGroupInteractClick(String str, int i, int i2, QueryGroupInteractClickCoroutine continuationImpl) {
        SqlQuery query = SqlQuery.acquire(4, "SELECT * FROM chat_group_interact_click WHERE groupId == ? AND userId == ? AND otherUserId == ? AND type == ?");
        query.bindString(1, str);
        query.bindLong(2, i);
        query.bindLong(3, i2);
        // The type is fixed to the literal SayHi, so rows with any other type are never returned.
        query.bindString(4, "SayHi");
        return RoomHelper.performReadTransaction(this.database, new CancellationSignal(), new ChatGroupInteractClickQuery(this, query), continuationImpl);
    }

    @Override
    public final Object insertChatGroupInfo(ChatGroupInfoEntity chatGroupInfoEntity, UpdateGroupChatInfoContinuation continuationImpl) {
        // Uses ChatGroupInfoDeleteTask, while updateChatGroupInfo uses ChatGroupInfoInsertTask.
        // What gets written is decided by the task.
        return RoomHelper.performTransaction(this.database, new ChatGroupInfoDeleteTask(this, chatGroupInfoEntity), continuationImpl);
    }

    @Override
    public final Object updateGiftRedPacket(int i, int i2, String str, String str2, int i3, int i4, InsertGiftRedPacketCoroutine continuationImpl) {
        // All six values are passed to the callable in parameter order.
        return TransactionRunner.run(this.database, new GiftRedPacketInsertCallable(this, i, i2, str, str2, i3, i4), continuationImpl);
    }

    @Override
    public final Object insertGroupInteractClick(ChatGroupInteractClickEntity chatGroupInteractClickEntity, UpdateGroupInteractClickContinuation continuationImpl) {
        // Uses ChatGroupInteractClickDeleteTask, while updateGroupInteractClick uses
        // ChatGroupInteractClickInsertTask.
        return RoomHelper.performTransaction(this.database, new ChatGroupInteractClickDeleteTask(this, chatGroupInteractClickEntity), continuationImpl);
    }

    @Override
    public final Object updateChatGroupInfo(ChatGroupInfoEntity chatGroupInfoEntity, UpdateGroupChatInfoContinuation continuationImpl) {
        return RoomHelper.performTransaction(this.database, new ChatGroupInfoInsertTask(this, chatGroupInfoEntity), continuationImpl);
    }

    @Override
    public final Object updateGroupInteractClick(ChatGroupInteractClickEntity chatGroupInteractClickEntity, LambdaContinuation continuationImpl) {
        return RoomHelper.performTransaction(this.database, new ChatGroupInteractClickInsertTask(this, chatGroupInteractClickEntity), continuationImpl);
    }

    @Override
    public final Object insertGroupOverdue(ChatGroupOverdueEntity chatGroupOverdueEntity, InsertGroupChatOverdueCoroutine continuationImpl) {
        // Uses ChatGroupOverdueDeleteTask for the insert.
        return RoomHelper.performTransaction(this.database, new ChatGroupOverdueDeleteTask(this, chatGroupOverdueEntity), continuationImpl);
    }

    @Override
    public final Object insertGroupRemindJoinMC(ChatGroupRemindJoinMCEntity chatGroupRemindJoinMCEntity, UpdateGroupRemindContinuation continuationImpl) {
        // Uses ChatGroupRemindJoinMCDeleteTask, while updateGroupRemindJoinMC uses
        // ChatGroupRemindJoinMCInsertTask.
        return RoomHelper.performTransaction(this.database, new ChatGroupRemindJoinMCDeleteTask(this, chatGroupRemindJoinMCEntity), continuationImpl);
    }

    @Override
    public final Object updateGroupRemindJoinMC(ChatGroupRemindJoinMCEntity chatGroupRemindJoinMCEntity, InsertGroupChatRemindJoinMcCoroutine continuationImpl) {
        return RoomHelper.performTransaction(this.database, new ChatGroupRemindJoinMCInsertTask(this, chatGroupRemindJoinMCEntity), continuationImpl);
    }

    @Override
    public final Object insertVipRedPacket(int i, int i2, int i3, DaoContinuation continuation) {
        // Takes three ints and runs through TransactionRunner. insertVipRedPacketInfo instead
        // takes a whole entity through performTransaction.
        return TransactionRunner.run(this.database, new DaoQueryFunction(this, i, i2, i3), continuation);
    }

    @Override
    public final Object insertVipRedPacketInfo(ChatVipRedPacketInfoEntity chatVipRedPacketInfoEntity, VipRedPacketCallback continuationImpl) {
        return RoomHelper.performTransaction(this.database, new ChatVipRedPacketInfoInsertTask(this, chatVipRedPacketInfoEntity), continuationImpl);
    }

    @Override
    public final Object saveRemoveMC(ChatRemoveMCEntity chatRemoveMCEntity, LambdaContinuation continuationImpl) {
        // Runs through TransactionRunner with a function. insertRemoveMC runs a task through
        // performTransaction instead.
        return TransactionRunner.run(this.database, new ChatRemoveMcFunction(this, chatRemoveMCEntity), continuationImpl);
    }

    @Override
    public final Object insertRemoveMC(ChatRemoveMCEntity chatRemoveMCEntity, RemoveMcCallback continuationImpl) {
        return RoomHelper.performTransaction(this.database, new ChatRemoveMCInsertTask(this, chatRemoveMCEntity), continuationImpl);
    }
}
