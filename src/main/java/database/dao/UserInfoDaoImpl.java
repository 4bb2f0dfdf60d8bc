/*
 * Room implementation of UserRepository for the user_info, user_tag, user_info_card and focus_user
 * tables. The constructor builds one insert adapter per table and update adapters for three of
 * them, all on a single database. Shared bindX helpers fill the column placeholders for both the
 * insert and the update of a table, and the update only adds the WHERE id one index later. Reads
 * bind their parameters, then pass a row-mapping lambda to DaoSupport.queryFirst. Inserts and
 * updates go through DaoSupport.write. Three methods run the superclass logic inside
 * withTransaction so its DAO calls commit together.
 */
package database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zhy.qianyan.core.data.database.entity.FocusUserEntity;
import com.zhy.qianyan.core.data.database.entity.UserInfoCardEntity;
import com.zhy.qianyan.core.data.database.entity.UserInfoEntity;
import com.zhy.qianyan.core.data.database.entity.UserTagEntity;

import converters.date.DateConverter;


import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Serves each UserRepository call by handing a task to the shared database. Reads bind their
 * parameters here; writes run the entity through its adapter inside a transaction.
 */
public final class UserInfoDaoImpl extends UserRepository {
    /**
     * Passed to every adapter and to each DaoSupport call, so all of this DAO's reads and writes
     * go to one database.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter<UserInfoEntity> userInfoInsertAdapter;
    public final EntityInsertionAdapter<UserTagEntity> userTagInsertAdapter;
    public final EntityInsertionAdapter<UserInfoCardEntity> userInfoCardInsertAdapter;
    public final EntityInsertionAdapter<FocusUserEntity> focusUserInsertAdapter;
    public final EntityDeletionOrUpdateAdapter<UserInfoEntity> userInfoUpdateAdapter;
    public final EntityDeletionOrUpdateAdapter<UserTagEntity> userTagUpdateAdapter;
    public final EntityDeletionOrUpdateAdapter<FocusUserEntity> focusUserUpdateAdapter;

    /**
     * Every adapter is built on the same database instance, so all tasks from this DAO share it.
     */
    public UserInfoDaoImpl(RoomDatabase database) {
        this.database = database;
        this.userInfoInsertAdapter = new EntityInsertionAdapter<UserInfoEntity>(database) {
            @Override
            public String createQuery() {
                // Nineteen columns in this order; bindUserInfo fills indices 1 to 19 in the same
                // order, so a column added here must be added there at the same position.
                return "INSERT OR ABORT INTO `user_info` (`id`,`userId`,`nickname`,`sex`,`age`,`birthday`,`constellation`,`address`,`avatar`,`sign`,`level`,`sLevel`,`suffixLevel`,`ifGuard`,`growUp`,`vip`,`createTime`,`actTime`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UserInfoEntity entity) {
                bindUserInfo(statement, entity);
            }
        };
        this.userInfoUpdateAdapter = new EntityDeletionOrUpdateAdapter<UserInfoEntity>(database) {
            @Override
            public String createQuery() {
                // The SET list reuses the same 19 columns as the insert, which leaves the WHERE id
                // as the 20th placeholder.
                return "UPDATE OR ABORT `user_info` SET `id` = ?,`userId` = ?,`nickname` = ?,`sex` = ?,`age` = ?,`birthday` = ?,`constellation` = ?,`address` = ?,`avatar` = ?,`sign` = ?,`level` = ?,`sLevel` = ?,`suffixLevel` = ?,`ifGuard` = ?,`growUp` = ?,`vip` = ?,`createTime` = ?,`actTime` = ?,`status` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UserInfoEntity entity) {
                bindUserInfo(statement, entity);
                // Index 20 is the 19 SET values plus one; it shifts if a column is added to
                // user_info.
                DaoSupport.bindId(statement, 20, entity.getId());
            }
        };
        this.userTagInsertAdapter = new EntityInsertionAdapter<UserTagEntity>(database) {
            @Override
            public String createQuery() {
                // Five columns, bound by bindUserTag at indices 1 to 5.
                return "INSERT OR ABORT INTO `user_tag` (`id`,`tagId`,`tagName`,`background`,`font`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UserTagEntity entity) {
                bindUserTag(statement, entity);
            }
        };
        this.userTagUpdateAdapter = new EntityDeletionOrUpdateAdapter<UserTagEntity>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `user_tag` SET `id` = ?,`tagId` = ?,`tagName` = ?,`background` = ?,`font` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UserTagEntity entity) {
                bindUserTag(statement, entity);
                // Index 6 is the five SET values plus one for the WHERE id.
                DaoSupport.bindId(statement, 6, entity.getId());
            }
        };
        this.userInfoCardInsertAdapter = new EntityInsertionAdapter<UserInfoCardEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `user_info_card` (`id`,`userId`,`showCard`,`ownerId`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UserInfoCardEntity entity) {
                // user_info_card has only an insert adapter, so its four columns are bound inline
                // instead of through a shared helper.
                DaoSupport.bindId(statement, 1, entity.getId());
                statement.bindLong(2, entity.getUserId());
                statement.bindLong(3, entity.getShowCard());
                statement.bindLong(4, entity.getOwnerId());
            }
        };
        this.focusUserInsertAdapter = new EntityInsertionAdapter<FocusUserEntity>(database) {
            @Override
            public String createQuery() {
                // Five columns, bound by bindFocusUser at indices 1 to 5; the update below adds
                // the WHERE id at 6.
                return "INSERT OR ABORT INTO `focus_user` (`id`,`userId`,`otherUserId`,`content`,`isSayHello`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FocusUserEntity entity) {
                bindFocusUser(statement, entity);
            }
        };
        this.focusUserUpdateAdapter = new EntityDeletionOrUpdateAdapter<FocusUserEntity>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `focus_user` SET `id` = ?,`userId` = ?,`otherUserId` = ?,`content` = ?,`isSayHello` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FocusUserEntity entity) {
                bindFocusUser(statement, entity);
                DaoSupport.bindId(statement, 6, entity.getId());
            }
        };
    }

    /**
     * Fills indices 1 to 19 for both the user_info insert and its update. The order must follow
     * the column list in both SQL strings, since a mismatch would write values into the wrong
     * columns without any error.
     */
    private static void bindUserInfo(SupportSQLiteStatement statement, UserInfoEntity entity) {
        DaoSupport.bindId(statement, 1, entity.getId());
        statement.bindLong(2, entity.getUserId());
        statement.bindString(3, entity.getNickname());
        statement.bindLong(4, entity.getSex());
        statement.bindLong(5, entity.getAge());
        statement.bindString(6, entity.getBirthday());
        statement.bindString(7, entity.getConstellation());
        statement.bindString(8, entity.getAddress());
        statement.bindString(9, entity.getAvatar());
        statement.bindString(10, entity.getSign());
        statement.bindLong(11, entity.getLevel());
        statement.bindLong(12, entity.getSLevel());
        statement.bindLong(13, entity.getSuffixLevel());
        statement.bindLong(14, entity.getIfGuard());
        statement.bindLong(15, entity.getGrowUp());
        statement.bindLong(16, entity.getVip());
        // createTime is the only field converted before binding: DateConverter.fromDate turns it
        // into a string, and a null result is bound as SQL NULL at index 17.
        String date = DateConverter.fromDate(entity.getCreateTime());
        if (date == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, date);
        }
        // actTime is bound as a plain string with no conversion, unlike createTime above.
        statement.bindString(18, entity.getActTime());
        statement.bindLong(19, entity.getStatus());
    }

    private static void bindUserTag(SupportSQLiteStatement statement, UserTagEntity entity) {
        DaoSupport.bindId(statement, 1, entity.getId());
        statement.bindLong(2, entity.getTagId());
        statement.bindString(3, entity.getTagName());
        statement.bindString(4, entity.getBackground());
        statement.bindString(5, entity.getFont());
    }

    private static void bindFocusUser(SupportSQLiteStatement statement, FocusUserEntity entity) {
        DaoSupport.bindId(statement, 1, entity.getId());
        statement.bindLong(2, entity.getUserId());
        statement.bindLong(3, entity.getOtherUserId());
        statement.bindString(4, entity.getContent());
        // isSayHello is bound with bindLong and read back with getInt in findFocusUser, so it is
        // stored as an integer column.
        statement.bindLong(5, entity.isSayHello());
    }

    /**
     * Delegates to DaoSupport.queryFirst with this DAO's database, so each read method only has to
     * build its query and a row mapper.
     */
    private <T> Object queryFirst(RoomSQLiteQuery query, DaoSupport.RowReader<T> reader, Continuation<? super T> continuation) {
        return DaoSupport.queryFirst(database, query, reader, continuation);
    }

    /**
     * The lambda defers insertAndReturnId until DaoSupport.write runs it, and the new row id is
     * delivered through the continuation as a Long.
     */
    private <T> Object insert(EntityInsertionAdapter<T> adapter, T entity, Continuation<? super Long> continuation) {
        return DaoSupport.write(database, () -> adapter.insertAndReturnId(entity), continuation);
    }

    /**
     * handle returns how many rows the UPDATE changed, which reaches the caller as an Integer; 0
     * means no row had the entity's id.
     */
    private <T> Object update(EntityDeletionOrUpdateAdapter<T> adapter, T entity, Continuation<? super Integer> continuation) {
        return DaoSupport.write(database, () -> adapter.handle(entity), continuation);
    }

    @Override
    public final Object insertFocusUser(int userId, int tagId, String createdAt, Continuation<? super Unit> continuation) {
        // Calls the superclass implementation through UserInfoDaoImpl.super inside
        // withTransaction, so this override does not call itself and all the superclass's DAO
        // calls commit or roll back as one.
        return RoomDatabaseKt.withTransaction(database, cont -> UserInfoDaoImpl.super.insertFocusUser(userId, tagId, createdAt, cont), continuation);
    }

    @Override
    public final Object updateUserInfo(UserInfoEntity userInfoEntity, Continuation<? super UserInfoEntity> continuation) {
        return RoomDatabaseKt.withTransaction(database, cont -> UserInfoDaoImpl.super.updateUserInfo(userInfoEntity, cont), continuation);
    }

    @Override
    public final Object updateUserTag(UserTagEntity userTagEntity, Continuation<? super UserTagEntity> continuation) {
        return RoomDatabaseKt.withTransaction(database, cont -> UserInfoDaoImpl.super.updateUserTag(userTagEntity, cont), continuation);
    }

    @Override
    public final Object insertFocusUserEntity(FocusUserEntity focusUserEntity, Continuation<? super Long> continuation) {
        return insert(focusUserInsertAdapter, focusUserEntity, continuation);
    }

    @Override
    public final Object insertUserInfo(UserInfoEntity userInfoEntity, Continuation<? super Long> continuation) {
        return insert(userInfoInsertAdapter, userInfoEntity, continuation);
    }

    @Override
    public final Object insertUserInfoCard(UserInfoCardEntity userInfoCardEntity, Continuation<? super Long> continuation) {
        return insert(userInfoCardInsertAdapter, userInfoCardEntity, continuation);
    }

    @Override
    public final Object insertUserTag(UserTagEntity userTagEntity, Continuation<? super Long> continuation) {
        return insert(userTagInsertAdapter, userTagEntity, continuation);
    }

    @Override
    public final Object findFocusUser(int userId, int otherUserId, Continuation<? super FocusUserEntity> continuation) {
        // Both IN lists get the same two values, so the pair matches in either direction. Example:
        // userId 3 and otherUserId 8 match rows (3,8) and (8,3), and also (3,3) and (8,8).
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM focus_user WHERE userId IN (?,?) AND otherUserId IN (?,?)", 4);
        // Each id is widened to long once and bound twice, into slot 1 and 3 for the first id and
        // slot 2 and 4 for the second.
        long first = userId;
        query.bindLong(1, first);
        long second = otherUserId;
        query.bindLong(2, second);
        query.bindLong(3, first);
        query.bindLong(4, second);
        return queryFirst(query, cursor -> {
            // The id index is held in a variable because it is used twice, once for the NULL check
            // and once for the read; a NULL id maps to null rather than 0.
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            return new FocusUserEntity(!cursor.isNull(id) ? cursor.getLong(id) : null, cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "userId")),
                    cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "otherUserId")), cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "content")),
                    cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isSayHello")));
        }, continuation);
    }

    @Override
    public final Object findUserInfoId(int userId, Continuation<? super UserInfoEntity> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user_info WHERE userId = ?", 1);
        query.bindLong(1, userId);
        return queryFirst(query, cursor -> {
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            // createTime's index is kept too because the column is checked for NULL first, and
            // DateConverter.toDate then receives null instead of a string for such rows.
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            return new UserInfoEntity(!cursor.isNull(id) ? cursor.getLong(id) : null, cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "userId")),
                    cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "nickname")), cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "sex")),
                    cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "age")), cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "birthday")),
                    cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "constellation")), cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "address")),
                    cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "avatar")), cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "sign")),
                    cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "level")), cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "sLevel")),
                    cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "suffixLevel")), cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "ifGuard")),
                    cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "growUp")), cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "vip")),
                    DateConverter.toDate(cursor.isNull(createTimeIndex) ? null : cursor.getString(createTimeIndex)),
                    cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "actTime")), cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "status")));
        }, continuation);
    }

    @Override
    public final Object loadUserInfoCard(int userId, int ownerId, Continuation<? super UserInfoCardEntity> continuation) {
        // In SQLite `==` means the same as `=`, so this matches rows where both userId and ownerId
        // are equal to the bound values.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user_info_card WHERE userId == ? AND ownerId == ?", 2);
        query.bindLong(1, userId);
        query.bindLong(2, ownerId);
        return queryFirst(query, cursor -> {
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            return new UserInfoCardEntity(!cursor.isNull(id) ? cursor.getLong(id) : null, cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "userId")),
                    cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "showCard")), cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "ownerId")));
        }, continuation);
    }

    @Override
    public final Object findUserTag(int tagId, Continuation<? super UserTagEntity> continuation) {
        // Looks up by tagId, not by the row's id, and returns the first matching row.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user_tag WHERE tagId = ?", 1);
        query.bindLong(1, tagId);
        return queryFirst(query, cursor -> {
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            return new UserTagEntity(!cursor.isNull(id) ? cursor.getLong(id) : null, cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "tagId")),
                    cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "tagName")), cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "background")),
                    cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "font")));
        }, continuation);
    }

    @Override
    public final Object updateFocusUser(FocusUserEntity focusUserEntity, Continuation<? super Integer> continuation) {
        // The resulting Integer is the number of focus_user rows the UPDATE changed.
        return update(focusUserUpdateAdapter, focusUserEntity, continuation);
    }

    @Override
    public final Object updateUserInfoRow(UserInfoEntity userInfoEntity, Continuation<? super Integer> continuation) {
        // Unlike updateUserInfo above, this runs the adapter directly and reports the changed-row
        // count instead of running the superclass logic in a transaction.
        return update(userInfoUpdateAdapter, userInfoEntity, continuation);
    }

    @Override
    public final Object updateUserTagRow(UserTagEntity userTagEntity, Continuation<? super Integer> continuation) {
        // Returns the changed-row count for user_tag; updateUserTag is the one that runs the
        // superclass logic inside a transaction.
        return update(userTagUpdateAdapter, userTagEntity, continuation);
    }
}
