/*
 * Implements the search_record table access with Room, over the columns id, word and ts. The
 * constructor builds one insert adapter, one update adapter and one shared delete statement, all
 * bound to the same database. Each write runs inside a transaction in a Callable passed to
 * CoroutinesRoom.execute. findByWord and getDispatcher both map cursor rows through readRows.
 * getDispatcher returns a Flow that reruns its query whenever search_record changes.
 */
package database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zhy.qianyan.core.data.database.entity.SearchRecordEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * DAO for the search_record table. Each method wraps its work in a callable and returns whatever
 * Room returns for the given continuation.
 */
public final class SearchRecordDao extends SearchRecordSaver {
    public final RoomDatabase __db;
    /**
     * Uses INSERT OR REPLACE, so inserting an entity that conflicts with an existing row replaces
     * that row instead of failing.
     */
    public final EntityInsertionAdapter<SearchRecordEntity> __insertionAdapterOfSearchRecordEntity;
    public final EntityDeletionOrUpdateAdapter<SearchRecordEntity> __updateAdapterOfSearchRecordEntity;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAllSearchRecords;

    public SearchRecordDao(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfSearchRecordEntity = new EntityInsertionAdapter<SearchRecordEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `search_record` (`id`,`word`,`ts`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SearchRecordEntity entity) {
                // A null id is bound as SQL NULL; passing it to bindLong would unbox it and throw
                // NullPointerException.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                statement.bindString(2, entity.getWord());
                statement.bindLong(3, entity.getTs());
            }
        };
        this.__updateAdapterOfSearchRecordEntity = new EntityDeletionOrUpdateAdapter<SearchRecordEntity>(database) {
            @Override
            public String createQuery() {
                // The fourth placeholder is the WHERE key, so the id is bound twice, once to set
                // it and once to find the row.
                return "UPDATE OR ABORT `search_record` SET `id` = ?,`word` = ?,`ts` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SearchRecordEntity entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                statement.bindString(2, entity.getWord());
                statement.bindLong(3, entity.getTs());
                // With a null id the clause becomes id = NULL, which matches no row in SQL, so
                // nothing is updated.
                if (entity.getId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getId());
                }
            }
        };
        // A single compiled DELETE is shared between calls; each use must pair acquire with
        // release.
        this.__preparedStmtOfDeleteAllSearchRecords = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM search_record";
            }
        };
    }

    /** Deletes every search record. */
    @Override
    public final Object loadSettings(Continuation<? super Object> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // The statement is acquired outside the transaction and released in the outer
                // finally, so it goes back to the pool even when the delete or the commit throws.
                SupportSQLiteStatement statement = __preparedStmtOfDeleteAllSearchRecords.acquire();
                try {
                    __db.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        // Marking success before endTransaction commits the delete; if
                        // executeUpdateDelete throws, endTransaction runs without that mark and
                        // rolls the delete back.
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDeleteAllSearchRecords.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public final Object findByWord(String word, Continuation<? super SearchRecordEntity> continuation) {
        // The pooled query is released inside call's finally, after it has run, because the
        // Callable may run after findByWord has already returned.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM search_record WHERE word = ?", 1);
        query.bindString(1, word);
        return CoroutinesRoom.execute(__db, false, new CancellationSignal(), new Callable<SearchRecordEntity>() {
            @Override
            public SearchRecordEntity call() throws Exception {
                try {
                    List<SearchRecordEntity> rows = readRows(query);
                    // There is no ORDER BY, so if several rows share the word, the row returned
                    // depends on SQLite's scan order.
                    return rows.isEmpty() ? null : rows.get(0);
                } finally {
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Flow<List<SearchRecordEntity>> getDispatcher() {
        // Rows come newest first by ts and are capped by the bound limit; with 15 stored records,
        // only the 10 with the largest ts are emitted.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM search_record ORDER BY ts DESC LIMIT ?", 1);
        query.bindLong(1, 10);
        // Keep this list in step with the tables the query reads; the flow is given only these
        // names.
        String[] tables = {"search_record"};
        // The false argument means the query does not run inside a transaction.
        return CoroutinesRoom.createFlow(__db, false, tables, new Callable<List<SearchRecordEntity>>() {
            @Override
            public List<SearchRecordEntity> call() throws Exception {
                return readRows(query);
            }

            // The flow can call call() many times, so the query is released only when the Callable
            // is garbage-collected, not after one read.
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    @Override
    public final Object insertRecord(final SearchRecordEntity searchRecordEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // A failed insert throws before setTransactionSuccessful, so endTransaction
                    // rolls it back.
                    __insertionAdapterOfSearchRecordEntity.insert(searchRecordEntity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object updateRecord(final SearchRecordEntity searchRecordEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle runs the UPDATE OR ABORT with the entity's values; a constraint
                    // failure aborts that statement and the transaction is rolled back.
                    __updateAdapterOfSearchRecordEntity.handle(searchRecordEntity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * The caller owns the query and releases it; this method owns only the cursor, which it closes
     * in finally.
     */
    private List<SearchRecordEntity> readRows(RoomSQLiteQuery query) {
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            // getColumnIndexOrThrow looks columns up by name, so column order in SELECT * does not
            // matter, but a missing column throws IllegalArgumentException.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int wordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "word");
            int tsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ts");
            // The list is sized to the row count up front, since the loop adds exactly one entity
            // per row.
            ArrayList<SearchRecordEntity> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Only id is checked for NULL; word and ts are read directly from the cursor.
                arrayList.add(new SearchRecordEntity(cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex)), cursor.getString(wordIndex), cursor.getLong(tsIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }
}
