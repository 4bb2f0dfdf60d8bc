/*
 * Implements the chat DAO on top of a RoomDatabase. The constructor builds, once, an insertion
 * adapter for each of ten tables, update adapters for three of them and two shared delete
 * statements. Static bind helpers write an entity's fields in the same column order as the
 * adapter's SQL. Read helpers rebuild an entity from a cursor row by looking columns up by name.
 * Query methods bind their parameters and pass a row reader to DaoSupport.queryFirst, single
 * writes go through DaoSupport.write, and four compound inserts run the ChatDao superclass code
 * inside a Room transaction.
 */
package database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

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

import java.util.Date;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Reads bind their arguments into an acquired RoomSQLiteQuery and run through CoroutinesRoom.
 * Writes run their adapter inside a transaction.
 */
public final class IMChatDao_Impl extends ChatDao {
    /**
     * Also passed to DaoSupport for each query and write, and to withTransaction for the compound
     * inserts.
     */
    public final RoomDatabase database;
    /**
     * The conflict rule comes from each createQuery. ABORT tables fail on a duplicate key, while
     * the REPLACE tables (cash, gift and VIP red packets) overwrite the existing row.
     */
    public final EntityInsertionAdapter<ChatArticleInfoEntity> chatArticleInfoInsertAdapter;
    public final EntityInsertionAdapter<ChatCashRedPacketInfoEntity> chatCashRedPacketInfoInsertAdapter;
    public final EntityInsertionAdapter<ChatDiceGameInfoEntity> chatDiceGameInfoInsertAdapter;
    public final EntityInsertionAdapter<ChatGiftRedPacketInfoEntity> chatGiftRedPacketInfoInsertAdapter;
    public final EntityInsertionAdapter<ChatGroupInfoEntity> chatGroupInfoInsertAdapter;
    /**
     * Update adapters bind the entity's full column list and then its id once more for the WHERE
     * clause, so only the row with that id changes.
     */
    public final EntityDeletionOrUpdateAdapter<ChatGroupInfoEntity> chatGroupInfoUpdateAdapter;
    public final EntityInsertionAdapter<ChatGroupInteractClickEntity> chatGroupInteractClickInsertAdapter;
    public final EntityDeletionOrUpdateAdapter<ChatGroupInteractClickEntity> chatGroupInteractClickUpdateAdapter;
    public final EntityInsertionAdapter<ChatGroupOverdueEntity> chatGroupOverdueInsertAdapter;
    public final EntityInsertionAdapter<ChatGroupRemindJoinMCEntity> chatGroupRemindJoinMCInsertAdapter;
    public final EntityDeletionOrUpdateAdapter<ChatGroupRemindJoinMCEntity> chatGroupRemindJoinMCUpdateAdapter;
    public final EntityInsertionAdapter<ChatRemoveMCEntity> chatRemoveMCInsertAdapter;
    public final EntityInsertionAdapter<ChatVipRedPacketInfoEntity> chatVipRedPacketInfoInsertAdapter;
    /**
     * Shared delete statements that deleteRemoveMC and deleteGroupInteract bind on each call;
     * every acquire must be paired with a release so the statement can be reused.
     */
    public final SharedSQLiteStatement chatRemoveMcDeleter;
    public final SharedSQLiteStatement chatGroupInteractDeleter;

    /**
     * Every adapter shares this one database.
     */
    public IMChatDao_Impl(RoomDatabase database) {
        this.database = database;
        this.chatArticleInfoInsertAdapter = new EntityInsertionAdapter<ChatArticleInfoEntity>(database) {
            @Override
            public String createQuery() {
                // INSERT OR ABORT makes insert throw when a row with the same key already exists,
                // and the stored row stays unchanged.
                return "INSERT OR ABORT INTO `chat_article_info` (`id`,`articleId`,`userId`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ChatArticleInfoEntity entity) {
                bindChatArticleInfo(statement, entity);
            }
        };
        this.chatCashRedPacketInfoInsertAdapter = new EntityInsertionAdapter<ChatCashRedPacketInfoEntity>(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE removes a row that conflicts on the key before inserting, so
                // saving a packet twice with the same id leaves one row carrying the newer status.
                return "INSERT OR REPLACE INTO `chat_cash_red_packet_info` (`id`,`redPacketId`,`redPacketStatus`,`userId`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ChatCashRedPacketInfoEntity entity) {
                bindChatCashRedPacketInfo(statement, entity);
            }
        };
        this.chatDiceGameInfoInsertAdapter = new EntityInsertionAdapter<ChatDiceGameInfoEntity>(database) {
            @Override
            public String createQuery() {
                // This column order fixes the indexes used by bindChatDiceGameInfo: messageUUid is
                // 2 and msgId is 3, and both can be NULL.
                return "INSERT OR ABORT INTO `chat_dice_game_info` (`id`,`messageUUid`,`msgId`,`userId`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ChatDiceGameInfoEntity entity) {
                bindChatDiceGameInfo(statement, entity);
            }
        };
        this.chatGiftRedPacketInfoInsertAdapter = new EntityInsertionAdapter<ChatGiftRedPacketInfoEntity>(database) {
            @Override
            public String createQuery() {
                // Seven placeholders, filled 1 to 7 by bindChatGiftRedPacketInfo; a new column
                // means changing this SQL and the helper together.
                return "INSERT OR REPLACE INTO `chat_gift_red_packet_info` (`id`,`redPacketId`,`redPacketStatus`,`senderId`,`senderName`,`senderAvatar`,`userId`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ChatGiftRedPacketInfoEntity entity) {
                bindChatGiftRedPacketInfo(statement, entity);
            }
        };
        this.chatGroupInfoInsertAdapter = new EntityInsertionAdapter<ChatGroupInfoEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `chat_group_info` (`id`,`groupId`,`tid`,`userId`,`isSoundOff`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ChatGroupInfoEntity entity) {
                // The insert uses only indexes 1 to 5; the update adapter reuses this helper and
                // adds index 6.
                bindChatGroupInfo(statement, entity);
            }
        };
        this.chatGroupInfoUpdateAdapter = new EntityDeletionOrUpdateAdapter<ChatGroupInfoEntity>(database) {
            @Override
            public String createQuery() {
                // The SET list takes indexes 1 to 5 (id included) and the WHERE id takes index 6.
                return "UPDATE OR ABORT `chat_group_info` SET `id` = ?,`groupId` = ?,`tid` = ?,`userId` = ?,`isSoundOff` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ChatGroupInfoEntity entity) {
                bindChatGroupInfo(statement, entity);
                // Binding the entity's own id into the WHERE placeholder makes the update target
                // the row the entity already occupies.
                DaoSupport.bindId(statement, 6, entity.getId());
            }
        };
        this.chatGroupInteractClickInsertAdapter = new EntityInsertionAdapter<ChatGroupInteractClickEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `chat_group_interact_click` (`id`,`groupId`,`userId`,`otherUserId`,`type`,`count`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ChatGroupInteractClickEntity entity) {
                bindChatGroupInteractClick(statement, entity);
            }
        };
        this.chatGroupInteractClickUpdateAdapter = new EntityDeletionOrUpdateAdapter<ChatGroupInteractClickEntity>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `chat_group_interact_click` SET `id` = ?,`groupId` = ?,`userId` = ?,`otherUserId` = ?,`type` = ?,`count` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ChatGroupInteractClickEntity entity) {
                bindChatGroupInteractClick(statement, entity);
                // This entity has six columns, so the id for the WHERE clause goes to index 7.
                DaoSupport.bindId(statement, 7, entity.getId());
            }
        };
        this.chatGroupOverdueInsertAdapter = new EntityInsertionAdapter<ChatGroupOverdueEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `chat_group_overdue` (`id`,`groupId`,`userId`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ChatGroupOverdueEntity entity) {
                bindChatGroupOverdue(statement, entity);
            }
        };
        this.chatGroupRemindJoinMCInsertAdapter = new EntityInsertionAdapter<ChatGroupRemindJoinMCEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `chat_group_remind_join_mc` (`id`,`userId`,`ownerDate`,`vipDate`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ChatGroupRemindJoinMCEntity entity) {
                bindChatGroupRemindJoinMC(statement, entity);
            }
        };
        this.chatGroupRemindJoinMCUpdateAdapter = new EntityDeletionOrUpdateAdapter<ChatGroupRemindJoinMCEntity>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `chat_group_remind_join_mc` SET `id` = ?,`userId` = ?,`ownerDate` = ?,`vipDate` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ChatGroupRemindJoinMCEntity entity) {
                bindChatGroupRemindJoinMC(statement, entity);
                // Four columns fill indexes 1 to 4, so the WHERE id goes to index 5.
                DaoSupport.bindId(statement, 5, entity.getId());
            }
        };
        this.chatRemoveMCInsertAdapter = new EntityInsertionAdapter<ChatRemoveMCEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `chat_remove_mc` (`id`,`userId`,`groupId`,`date`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ChatRemoveMCEntity entity) {
                bindChatRemoveMC(statement, entity);
            }
        };
        this.chatVipRedPacketInfoInsertAdapter = new EntityInsertionAdapter<ChatVipRedPacketInfoEntity>(database) {
            @Override
            public String createQuery() {
                // Uses the same REPLACE rule as the cash and gift tables; its columns are bound by
                // bindChatVipRedPacketInfo.
                return "INSERT OR REPLACE INTO `chat_vip_red_packet_info` (`id`,`redPacketId`,`redPacketStatus`,`userId`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ChatVipRedPacketInfoEntity entity) {
                bindChatVipRedPacketInfo(statement, entity);
            }
        };
        // Placeholder 1 is groupId and placeholder 2 is userId, so every matching chat_remove_mc
        // row for that pair is removed.
        this.chatRemoveMcDeleter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM chat_remove_mc WHERE groupId == ? AND userId == ?";
            }
        };
        // Matches on group, user and other user only, so rows of every type for that triple are
        // deleted.
        this.chatGroupInteractDeleter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM chat_group_interact_click WHERE groupId == ? AND userId == ? AND otherUserId == ?";
            }
        };
    }

    /**
     * Bind helpers serve both the insert and update adapters, so indexes 1..n must match the
     * column list in every SQL that uses them.
     */
    private static void bindChatArticleInfo(SupportSQLiteStatement statement, ChatArticleInfoEntity entity) {
        DaoSupport.bindId(statement, 1, entity.getId());
        statement.bindLong(2, entity.getArticleId());
        statement.bindLong(3, entity.getUserId());
    }

    private static void bindChatCashRedPacketInfo(SupportSQLiteStatement statement, ChatCashRedPacketInfoEntity entity) {
        DaoSupport.bindId(statement, 1, entity.getId());
        // redPacketId is text in this table, unlike the numeric ids in the gift and VIP tables,
        // and readChatCashRedPacketInfo reads it back with getString.
        statement.bindString(2, entity.getRedPacketId());
        statement.bindLong(3, entity.getRedPacketStatus());
        statement.bindLong(4, entity.getUserId());
    }

    private static void bindChatDiceGameInfo(SupportSQLiteStatement statement, ChatDiceGameInfoEntity entity) {
        DaoSupport.bindId(statement, 1, entity.getId());
        // Nullable columns bind SQL NULL explicitly, and readChatDiceGameInfo maps NULL back to a
        // null messageUUid and msgId.
        if (entity.getMessageUUid() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getMessageUUid());
        }
        if (entity.getMsgId() == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, entity.getMsgId());
        }
        // userId has no null branch and is always bound as a number.
        statement.bindLong(4, entity.getUserId());
    }

    private static void bindChatGiftRedPacketInfo(SupportSQLiteStatement statement, ChatGiftRedPacketInfoEntity entity) {
        DaoSupport.bindId(statement, 1, entity.getId());
        statement.bindLong(2, entity.getRedPacketId());
        statement.bindLong(3, entity.getRedPacketStatus());
        statement.bindLong(4, entity.getSenderId());
        statement.bindString(5, entity.getSenderName());
        statement.bindString(6, entity.getSenderAvatar());
        statement.bindLong(7, entity.getUserId());
    }

    private static void bindChatGroupInfo(SupportSQLiteStatement statement, ChatGroupInfoEntity entity) {
        // groupId and tid are both text columns; queryChatGroupInfo converts its int argument to
        // match.
        DaoSupport.bindId(statement, 1, entity.getId());
        statement.bindString(2, entity.getGroupId());
        statement.bindString(3, entity.getTid());
        statement.bindLong(4, entity.getUserId());
        // isSoundOff is stored as an integer and read back with getInt.
        statement.bindLong(5, entity.isSoundOff());
    }

    private static void bindChatGroupInteractClick(SupportSQLiteStatement statement, ChatGroupInteractClickEntity entity) {
        DaoSupport.bindId(statement, 1, entity.getId());
        statement.bindString(2, entity.getGroupId());
        statement.bindLong(3, entity.getUserId());
        statement.bindLong(4, entity.getOtherUserId());
        // type is stored as text; queryGroupInteractClick filters on the value "SayHi".
        statement.bindString(5, entity.getType());
        statement.bindLong(6, entity.getCount());
    }

    private static void bindChatGroupOverdue(SupportSQLiteStatement statement, ChatGroupOverdueEntity entity) {
        DaoSupport.bindId(statement, 1, entity.getId());
        statement.bindString(2, entity.getGroupId());
        statement.bindLong(3, entity.getUserId());
    }

    private static void bindChatGroupRemindJoinMC(SupportSQLiteStatement statement, ChatGroupRemindJoinMCEntity entity) {
        DaoSupport.bindId(statement, 1, entity.getId());
        statement.bindLong(2, entity.getUserId());
        statement.bindLong(3, entity.getOwnerDate());
        statement.bindLong(4, entity.getVipDate());
    }

    private static void bindChatRemoveMC(SupportSQLiteStatement statement, ChatRemoveMCEntity entity) {
        DaoSupport.bindId(statement, 1, entity.getId());
        statement.bindLong(2, entity.getUserId());
        statement.bindString(3, entity.getGroupId());
        // The Date is stored as epoch milliseconds and readChatRemoveMC rebuilds it with new
        // Date(long), so Date(5000) is stored as 5000 and read back as the same instant.
        statement.bindLong(4, entity.getDate().getTime());
    }

    private static void bindChatVipRedPacketInfo(SupportSQLiteStatement statement, ChatVipRedPacketInfoEntity entity) {
        DaoSupport.bindId(statement, 1, entity.getId());
        statement.bindLong(2, entity.getRedPacketId());
        statement.bindLong(3, entity.getRedPacketStatus());
        statement.bindLong(4, entity.getUserId());
    }

    /**
     * Each column is looked up by name with getColumnIndexOrThrow, so a result set that lacks a
     * column throws IllegalArgumentException instead of producing a partial entity. id becomes
     * null only when that column is SQL NULL.
     */
    private static ChatArticleInfoEntity readChatArticleInfo(Cursor cursor) {
        return new ChatArticleInfoEntity(cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "id")) ? null : cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "articleId")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "userId")));
    }

    private static ChatCashRedPacketInfoEntity readChatCashRedPacketInfo(Cursor cursor) {
        return new ChatCashRedPacketInfoEntity(cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "id")) ? null : cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "redPacketId")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "redPacketStatus")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "userId")));
    }

    /**
     * msgId is boxed with Integer.valueOf so that a NULL column can stay null, the inverse of the
     * bindNull branch in bindChatDiceGameInfo.
     */
    private static ChatDiceGameInfoEntity readChatDiceGameInfo(Cursor cursor) {
        return new ChatDiceGameInfoEntity(cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "id")) ? null : cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
                cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "messageUUid")) ? null : cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "messageUUid")),
                cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "msgId")) ? null : Integer.valueOf(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "msgId"))),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "userId")));
    }

    private static ChatGiftRedPacketInfoEntity readChatGiftRedPacketInfo(Cursor cursor) {
        return new ChatGiftRedPacketInfoEntity(cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "id")) ? null : cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "redPacketId")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "redPacketStatus")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "senderId")),
                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "senderName")),
                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "senderAvatar")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "userId")));
    }

    private static ChatGroupInfoEntity readChatGroupInfo(Cursor cursor) {
        return new ChatGroupInfoEntity(cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "id")) ? null : cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "groupId")),
                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "tid")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "userId")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isSoundOff")));
    }

    private static ChatGroupInteractClickEntity readChatGroupInteractClick(Cursor cursor) {
        return new ChatGroupInteractClickEntity(cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "id")) ? null : cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "groupId")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "userId")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "otherUserId")),
                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "type")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "count")));
    }

    private static ChatGroupOverdueEntity readChatGroupOverdue(Cursor cursor) {
        return new ChatGroupOverdueEntity(cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "id")) ? null : cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "groupId")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "userId")));
    }

    /**
     * ownerDate and vipDate are read as long values, matching the bindLong calls in
     * bindChatGroupRemindJoinMC.
     */
    private static ChatGroupRemindJoinMCEntity readChatGroupRemindJoinMC(Cursor cursor) {
        return new ChatGroupRemindJoinMCEntity(cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "id")) ? null : cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "userId")),
                cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "ownerDate")),
                cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "vipDate")));
    }

    private static ChatRemoveMCEntity readChatRemoveMC(Cursor cursor) {
        return new ChatRemoveMCEntity(cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "id")) ? null : cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "userId")),
                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "groupId")),
                new Date(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "date"))));
    }

    private static ChatVipRedPacketInfoEntity readChatVipRedPacketInfo(Cursor cursor) {
        return new ChatVipRedPacketInfoEntity(cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "id")) ? null : cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "redPacketId")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "redPacketStatus")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "userId")));
    }

    /**
     * Each query method supplies only its SQL, bindings and row reader; this method passes them on
     * to DaoSupport.queryFirst along with this DAO's database.
     */
    private <T> Object queryFirst(RoomSQLiteQuery query, DaoSupport.RowReader<T> reader, Continuation<? super T> continuation) {
        return DaoSupport.queryFirst(database, query, reader, continuation);
    }

    /**
     * Each write method wraps its adapter call in a Runnable and hands it, with the caller's
     * continuation, to DaoSupport.write.
     */
    private Object write(Runnable work, Continuation<? super Unit> continuation) {
        return DaoSupport.write(database, work, continuation);
    }

    @Override
    public final Object queryGroupRemindJoinMC(String groupId, int userId, int type, Continuation<? super ChatGroupRemindJoinMCEntity> continuation) {
        // The second argument to acquire is the placeholder count and must match the SQL, here 1.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM chat_group_remind_join_mc WHERE userId == ?", 1);
        query.bindLong(1, userId);
        return queryFirst(query, IMChatDao_Impl::readChatGroupRemindJoinMC, continuation);
    }

    @Override
    public final Object queryGroupOverdue(String groupId, int userId, Continuation<? super ChatGroupOverdueEntity> continuation) {
        // Bind indexes follow the order of placeholders in the SQL, not the order of parameters in
        // the method.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM chat_group_overdue WHERE groupId == ? AND userId == ?", 2);
        query.bindString(1, groupId);
        query.bindLong(2, userId);
        return queryFirst(query, IMChatDao_Impl::readChatGroupOverdue, continuation);
    }

    @Override
    public final Object queryChatGroupInfo(int groupId, Continuation<? super ChatGroupInfoEntity> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM chat_group_info WHERE groupId == ?", 1);
        // The groupId column is text, so the int is converted first: 42 is bound as "42".
        query.bindString(1, String.valueOf(groupId));
        return queryFirst(query, IMChatDao_Impl::readChatGroupInfo, continuation);
    }

    @Override
    public final Object queryRemoveMC(String groupId, int userId, Continuation<? super ChatRemoveMCEntity> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM chat_remove_mc WHERE groupId == ? AND userId == ?", 2);
        query.bindString(1, groupId);
        query.bindLong(2, userId);
        return queryFirst(query, IMChatDao_Impl::readChatRemoveMC, continuation);
    }

    @Override
    public final Object queryVipRedPacketInfo(int userId, int groupId, Continuation<? super ChatVipRedPacketInfoEntity> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM chat_vip_red_packet_info WHERE redPacketId == ? AND userId == ?", 2);
        query.bindLong(1, groupId);
        query.bindLong(2, userId);
        return queryFirst(query, IMChatDao_Impl::readChatVipRedPacketInfo, continuation);
    }

    @Override
    public final Object queryVipRedPacket(int userId, int groupId, Continuation<? super ChatVipRedPacketInfoEntity> continuation) {
        // Same SQL and bindings as queryVipRedPacketInfo, so for equal arguments the two return
        // the same row.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM chat_vip_red_packet_info WHERE redPacketId == ? AND userId == ?", 2);
        query.bindLong(1, groupId);
        query.bindLong(2, userId);
        return queryFirst(query, IMChatDao_Impl::readChatVipRedPacketInfo, continuation);
    }

    @Override
    public final Object queryGroupInfoByName(String groupId, String groupName, int type, Continuation<? super ChatGroupInfoEntity> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM chat_group_info WHERE groupId == ? AND tid == ? AND userId == ?", 3);
        query.bindString(1, groupId);
        query.bindString(2, groupName);
        query.bindLong(3, type);
        return queryFirst(query, IMChatDao_Impl::readChatGroupInfo, continuation);
    }

    @Override
    public final Object queryDiceGameInfo(String chatId, int userId, Continuation<? super ChatDiceGameInfoEntity> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM chat_dice_game_info WHERE messageUUid == ? AND userId == ?", 2);
        query.bindString(1, chatId);
        query.bindLong(2, userId);
        return queryFirst(query, IMChatDao_Impl::readChatDiceGameInfo, continuation);
    }

    @Override
    public final Object queryDiceGameInfoByMsgId(int msgId, int userId, Continuation<? super ChatDiceGameInfoEntity> continuation) {
        // Looks up by the numeric msgId. queryDiceGameInfo looks up by the text UUID instead.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM chat_dice_game_info WHERE msgId == ? AND userId == ?", 2);
        query.bindLong(1, msgId);
        query.bindLong(2, userId);
        return queryFirst(query, IMChatDao_Impl::readChatDiceGameInfo, continuation);
    }

    @Override
    public final Object queryChatArticleInfo(int chatId, int articleId, Continuation<? super ChatArticleInfoEntity> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM chat_article_info WHERE articleId == ? AND userId == ?", 2);
        query.bindLong(1, articleId);
        query.bindLong(2, chatId);
        return queryFirst(query, IMChatDao_Impl::readChatArticleInfo, continuation);
    }

    @Override
    public final Object queryGroupInteractClick(String groupId, int messageId, int userId, Continuation<? super ChatGroupInteractClickEntity> continuation) {
        // The type column is fixed to the literal "SayHi", so rows of other types never match this
        // lookup, whereas deleteGroupInteract ignores type.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM chat_group_interact_click WHERE groupId == ? AND userId == ? AND otherUserId == ? AND type == ?", 4);
        query.bindString(1, groupId);
        query.bindLong(2, messageId);
        query.bindLong(3, userId);
        query.bindString(4, "SayHi");
        return queryFirst(query, IMChatDao_Impl::readChatGroupInteractClick, continuation);
    }

    @Override
    public final Object queryCashRedPacketInfo(int amount, String infoId, Continuation<? super ChatCashRedPacketInfoEntity> continuation) {
        // redPacketId is bound as text here, matching how the cash table stores it.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM chat_cash_red_packet_info WHERE redPacketId == ? AND userId == ?", 2);
        query.bindString(1, infoId);
        query.bindLong(2, amount);
        return queryFirst(query, IMChatDao_Impl::readChatCashRedPacketInfo, continuation);
    }

    @Override
    public final Object queryGiftRedPacketInfo(int userId, int groupId, Continuation<? super ChatGiftRedPacketInfoEntity> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM chat_gift_red_packet_info WHERE redPacketId == ? AND userId == ?", 2);
        query.bindLong(1, groupId);
        query.bindLong(2, userId);
        return queryFirst(query, IMChatDao_Impl::readChatGiftRedPacketInfo, continuation);
    }

    @Override
    public final Object deleteRemoveMC(int userId, String groupId, Continuation<? super Unit> continuation) {
        return write(() -> {
            // The shared statement is acquired inside the write block and released in finally so
            // the next call can reuse it. groupId binds first and userId second, matching the
            // WHERE order, which is the reverse of the method's parameter order.
            SupportSQLiteStatement statement = chatRemoveMcDeleter.acquire();
            statement.bindString(1, groupId);
            statement.bindLong(2, userId);
            try {
                // The count of deleted rows is discarded, so deleting zero rows passes silently.
                statement.executeUpdateDelete();
            } finally {
                chatRemoveMcDeleter.release(statement);
            }
        }, continuation);
    }

    @Override
    public final Object deleteGroupInteract(String groupId, int userId, int otherUserId, Continuation<? super Unit> continuation) {
        return write(() -> {
            // The three bindings follow the WHERE order: group, user, then other user.
            SupportSQLiteStatement statement = chatGroupInteractDeleter.acquire();
            statement.bindString(1, groupId);
            statement.bindLong(2, userId);
            statement.bindLong(3, otherUserId);
            try {
                statement.executeUpdateDelete();
            } finally {
                chatGroupInteractDeleter.release(statement);
            }
        }, continuation);
    }

    @Override
    public final Object insertChatArticleInfo(ChatArticleInfoEntity chatArticleInfoEntity, Continuation<? super Unit> continuation) {
        // The chat_article_info insert uses OR ABORT, so a duplicate id makes this throw inside
        // the write.
        return write(() -> chatArticleInfoInsertAdapter.insert(chatArticleInfoEntity), continuation);
    }

    @Override
    public final Object insertChatGroupInfo(ChatGroupInfoEntity chatGroupInfo, Continuation<? super Unit> continuation) {
        return write(() -> chatGroupInfoInsertAdapter.insert(chatGroupInfo), continuation);
    }

    @Override
    public final Object insertGroupInteractClick(ChatGroupInteractClickEntity groupInteractClick, Continuation<? super Unit> continuation) {
        return write(() -> chatGroupInteractClickInsertAdapter.insert(groupInteractClick), continuation);
    }

    @Override
    public final Object updateGroupInteractClick(ChatGroupInteractClickEntity chatGroupInteractClick, Continuation<? super Unit> continuation) {
        // handle runs the UPDATE for the entity's id; if no row has that id, nothing changes and
        // no error is raised.
        return write(() -> chatGroupInteractClickUpdateAdapter.handle(chatGroupInteractClick), continuation);
    }

    @Override
    public final Object updateChatGroupInfo(ChatGroupInfoEntity chatGroupInfo, Continuation<? super Unit> continuation) {
        return write(() -> chatGroupInfoUpdateAdapter.handle(chatGroupInfo), continuation);
    }

    @Override
    public final Object insertGroupOverdue(ChatGroupOverdueEntity chatGroupOverdue, Continuation<? super Unit> continuation) {
        return write(() -> chatGroupOverdueInsertAdapter.insert(chatGroupOverdue), continuation);
    }

    @Override
    public final Object insertGroupRemindJoinMC(ChatGroupRemindJoinMCEntity groupRemindJoinMC, Continuation<? super Unit> continuation) {
        // Rows created here are changed later through updateGroupRemindJoinMC, which only affects
        // a row whose id matches the entity's.
        return write(() -> chatGroupRemindJoinMCInsertAdapter.insert(groupRemindJoinMC), continuation);
    }

    @Override
    public final Object updateGroupRemindJoinMC(ChatGroupRemindJoinMCEntity groupRemindJoinMC, Continuation<? super Unit> continuation) {
        return write(() -> chatGroupRemindJoinMCUpdateAdapter.handle(groupRemindJoinMC), continuation);
    }

    @Override
    public final Object insertRemoveMCEntity(ChatRemoveMCEntity chatRemoveMCEntity, Continuation<? super Unit> continuation) {
        // Inserts the entity directly through the adapter, whereas insertRemoveMC below runs the
        // superclass code in a transaction.
        return write(() -> chatRemoveMCInsertAdapter.insert(chatRemoveMCEntity), continuation);
    }

    @Override
    public final Object insertDiceGameInfo(ChatDiceGameInfoEntity chatDiceGameInfoEntity, Continuation<? super Unit> continuation) {
        return write(() -> chatDiceGameInfoInsertAdapter.insert(chatDiceGameInfoEntity), continuation);
    }

    @Override
    public final Object insertVipRedPacketInfo(ChatVipRedPacketInfoEntity chatVipRedPacketInfoEntity, Continuation<? super Unit> continuation) {
        return write(() -> chatVipRedPacketInfoInsertAdapter.insert(chatVipRedPacketInfoEntity), continuation);
    }

    @Override
    public final Object insertGiftRedPacketInfo(ChatGiftRedPacketInfoEntity info, Continuation<? super Unit> continuation) {
        return write(() -> chatGiftRedPacketInfoInsertAdapter.insert(info), continuation);
    }

    @Override
    public final Object insertCashRedPacketInfo(ChatCashRedPacketInfoEntity info, Continuation<? super Unit> continuation) {
        // The cash table uses INSERT OR REPLACE, so an existing row with the same id is
        // overwritten rather than rejected.
        return write(() -> chatCashRedPacketInfoInsertAdapter.insert(info), continuation);
    }

    @Override
    public final Object insertRemoveMC(ChatRemoveMCEntity chatRemoveMCEntity, Continuation<? super Unit> continuation) {
        // withTransaction runs the ChatDao implementation as a suspend block inside one Room
        // transaction. The block receives its own continuation cont, which must be passed on
        // instead of the outer continuation.
        return RoomDatabaseKt.withTransaction(database, cont -> IMChatDao_Impl.super.insertRemoveMC(chatRemoveMCEntity, cont), continuation);
    }

    @Override
    public final Object insertVipRedPacket(int userId, int infoId, int fee, Continuation<? super Unit> continuation) {
        // The arguments pass unchanged to the ChatDao implementation; this method adds only the
        // transaction.
        return RoomDatabaseKt.withTransaction(database, cont -> IMChatDao_Impl.super.insertVipRedPacket(userId, infoId, fee, cont), continuation);
    }

    @Override
    public final Object insertCashRedPacket(String infoId, int fee, int type, Continuation<? super Unit> continuation) {
        return RoomDatabaseKt.withTransaction(database, cont -> IMChatDao_Impl.super.insertCashRedPacket(infoId, fee, type, cont), continuation);
    }

    @Override
    public final Object insertGiftRedPacket(int fee, int infoId, String targetId, String typeId, int upId, int popId, Continuation<? super Unit> continuation) {
        // All six arguments pass through unchanged; the transaction wrapping is the only thing
        // added here.
        return RoomDatabaseKt.withTransaction(database, cont -> IMChatDao_Impl.super.insertGiftRedPacket(fee, infoId, targetId, typeId, upId, popId, cont), continuation);
    }
}
