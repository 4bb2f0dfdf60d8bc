package database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zhy.qianyan.core.data.database.entity.NotInterestEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Both the insert adapter and every task share the one database passed to the constructor.
 */
public final class NotInterestDaoImpl extends NotInterestDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<NotInterestEntity> insertAdapter;

    public NotInterestDaoImpl(RoomDatabase database) {
        this.__db = database;
        // Row binder for the not_interest table; the four bind positions follow the column list
        // returned by createQuery().
        this.insertAdapter = new EntityInsertionAdapter<NotInterestEntity>(database) {
            @Override
            public String createQuery() {
                // With OR IGNORE, a row that conflicts on a unique constraint is skipped and the stored
                // row is kept instead of failing the insert.
                return "INSERT OR IGNORE INTO `not_interest` (`id`,`objType`,`objId`,`userId`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NotInterestEntity notInterestEntity) {
                // A null id goes through bindNull instead of bindLong, because calling longValue() on
                // a null Long would throw.
                if (notInterestEntity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, notInterestEntity.getId().longValue());
                }
                statement.bindLong(2, notInterestEntity.getObjType());
                statement.bindLong(3, notInterestEntity.getObjId());
                statement.bindLong(4, notInterestEntity.getUserId());
            }
        };
    }

    @Override
    public final Object insertNotInterest(final NotInterestEntity notInterestEntity,
            Continuation<? super Long> continuation) {
        // Inserts one not_interest row through insertAdapter inside its own transaction.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.beginTransaction();
                // endTransaction runs on success and on the rethrow path. setTransactionSuccessful
                // is skipped when the insert throws, so the failure still propagates to the caller.
                try {
                    long id = insertAdapter.insertAndReturnId(notInterestEntity);
                    __db.setTransactionSuccessful();
                    return id;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object findNotInterest(int id, Continuation<? super NotInterestEntity> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from not_interest where id = ?", 1);
        query.bindLong(1, id);
        return CoroutinesRoom.execute(__db, false, new CancellationSignal(), new Callable<NotInterestEntity>() {
            @Override
            public NotInterestEntity call() throws Exception {
                List<NotInterestEntity> rows = readRows(query);
                return rows.isEmpty() ? null : rows.get(0);
            }
        }, continuation);
    }

    @Override
    public final Object queryByUserId(int i, Continuation<? super List<NotInterestEntity>> continuation) {
        // A new query object is built per call; the single ? in the SQL is position 1, the
        // position given to bindLong together with i.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM not_interest WHERE userId == ?", 1);
        query.bindLong(1, i);
        // A fresh CancellationSignal per call keeps separate lookups independent.
        return CoroutinesRoom.execute(__db, false, new CancellationSignal(), new Callable<List<NotInterestEntity>>() {
            @Override
            public List<NotInterestEntity> call() throws Exception {
                return readRows(query);
            }
        }, continuation);
    }

    /**
     * Reads every row of the given query into NotInterestEntity objects. No transaction is begun
     * here.
     */
    private List<NotInterestEntity> readRows(RoomSQLiteQuery query) {
        // The cursor is opened from the query passed in, and the finally block releases that same
        // query.
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int objTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "objType");
            int objIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "objId");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            // The list is sized from getCount. An empty result returns an empty list, never null.
            ArrayList<NotInterestEntity> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL id becomes a null Long. objType, objId and userId are read as ints
                // without an isNull check.
                arrayList.add(new NotInterestEntity(cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex)), cursor.getInt(objTypeIndex), cursor.getInt(objIdIndex), cursor.getInt(userIdIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
