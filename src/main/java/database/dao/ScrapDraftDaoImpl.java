/*
 * Room access code for scrap_draft rows keyed by bookId: insert, update, delete-by-book and a
 * lookup of the first row for a book. The insert and update adapters and the shared delete
 * statement are built once in the constructor and reused by every call. Each write runs through
 * CoroutinesRoom.execute with its transaction flag set and an explicit begin, mark-successful, end
 * sequence, so a throw before setTransactionSuccessful rolls the change back. The read runs
 * outside a transaction with a CancellationSignal. saveScrapDraft runs the superclass logic inside
 * withTransaction, so whatever DAO calls it makes commit or roll back together.
 */
package database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zhy.qianyan.core.data.database.entity.ScrapDraftEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * DAO for the scrap_draft table: one draft per scrap book.
 */
public final class ScrapDraftDaoImpl extends ScrapDraftDao {
    /**
     * The single database that all three adapters and every callable below use, so their
     * transactions apply to the same connection pool.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter<ScrapDraftEntity> insertAdapter;
    public final EntityDeletionOrUpdateAdapter<ScrapDraftEntity> updateAdapter;
    /**
     * Reusable DELETE statement; each use must acquire it and release it again, which
     * deleteScrapDraftByBook does in a finally block.
     */
    public final SharedSQLiteStatement deleteByBookQuery;

    public ScrapDraftDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<ScrapDraftEntity>(database) {
            @Override
            public String createQuery() {
                // With OR ABORT, a constraint conflict aborts the statement and throws instead of
                // replacing the existing row.
                return "INSERT OR ABORT INTO `scrap_draft` (`id`,`bookId`,`scrap`,`modifyDate`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ScrapDraftEntity entity) {
                // getId() is a boxed Long, so a null id is bound as SQL NULL rather than unboxed,
                // which would throw.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId().longValue());
                }
                statement.bindLong(2, entity.getBookId());
                statement.bindString(3, entity.getScrap());
                statement.bindLong(4, entity.getModifyDate());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<ScrapDraftEntity>(database) {
            /**
             * Binding order follows the SQL in createQuery(): id, bookId, scrap, modifyDate, then id
             * again for the WHERE clause.
             */
            @Override
            public void bind(SupportSQLiteStatement statement, ScrapDraftEntity scrapDraftEntity) {
                if (scrapDraftEntity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, scrapDraftEntity.getId());
                }
                statement.bindLong(2, scrapDraftEntity.getBookId());
                statement.bindString(3, scrapDraftEntity.getScrap());
                statement.bindLong(4, scrapDraftEntity.getModifyDate());
                // The WHERE id is bound at index 5 with the same null handling; since `id = NULL`
                // is never true in SQL, an entity whose id is null matches no row and nothing is
                // updated.
                if (scrapDraftEntity.getId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, scrapDraftEntity.getId());
                }
            }

            @Override
            public String createQuery() {
                // The SET list includes id itself, so the row keeps the id bound at index 1, which
                // is the same value as the WHERE id at index 5.
                return "UPDATE OR ABORT `scrap_draft` SET `id` = ?,`bookId` = ?,`scrap` = ?,`modifyDate` = ? WHERE `id` = ?";
            }
        };
        this.deleteByBookQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes every row with the given bookId, whether that is zero, one or several.
                return "DELETE FROM scrap_draft WHERE bookId = ?";
            }
        };
    }

    @Override
    public final Object deleteScrapDraftByBook(final int bookId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired and bound before the transaction starts, and the outer
                // finally releases it even if beginTransaction or the delete throws.
                SupportSQLiteStatement statement = deleteByBookQuery.acquire();
                statement.bindLong(1, bookId);
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        // Marking the transaction successful before endTransaction is what commits
                        // the delete; if executeUpdateDelete throws, endTransaction runs without
                        // it and the delete is rolled back.
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteByBookQuery.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public final Object saveScrapDraft(final ScrapDraftEntity scrapDraftEntity, Continuation<? super Long> continuation) {
        // The lambda calls ScrapDraftDaoImpl.super.saveScrapDraft explicitly, because calling
        // this.saveScrapDraft would re-enter this override and wrap another transaction forever.
        return RoomDatabaseKt.withTransaction(this.database,
                cont -> ScrapDraftDaoImpl.super.saveScrapDraft(scrapDraftEntity, cont), continuation);
    }

    @Override
    public final Object insertScrapDraft(final ScrapDraftEntity scrapDraftEntity, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                database.beginTransaction();
                try {
                    // insertAndReturnId yields the new row's id; a conflict under OR ABORT throws
                    // here, skipping setTransactionSuccessful so the insert is rolled back.
                    Long id = insertAdapter.insertAndReturnId(scrapDraftEntity);
                    database.setTransactionSuccessful();
                    return id;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object getScrapDraftByBook(int bookId, Continuation<? super ScrapDraftEntity> continuation) {
        // The query is acquired and bound on the calling thread with one argument slot, then
        // released in the callable's finally after the cursor is closed.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM scrap_draft WHERE bookId = ?", 1);
        query.bindLong(1, bookId);
        // The false flag runs the read without a transaction, and the CancellationSignal lets
        // CoroutinesRoom cancel the running query when the caller is cancelled.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<ScrapDraftEntity>() {
            @Override
            public ScrapDraftEntity call() throws Exception {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // Column indexes are looked up once per call; getColumnIndexOrThrow throws if
                    // the table lacks a column, rather than returning -1.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int bookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
                    int scrapIndex = CursorUtil.getColumnIndexOrThrow(cursor, "scrap");
                    int modifyDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modifyDate");
                    ScrapDraftEntity scrapDraftEntity = null;
                    // Only the first row is read, and an empty result leaves the entity null.
                    // Example: with two rows for bookId 7 and no ORDER BY, the row SQLite returns
                    // first is the one mapped.
                    if (cursor.moveToFirst()) {
                        // A NULL id column becomes a null Long instead of 0, matching the null
                        // check the adapters use when binding.
                        scrapDraftEntity = new ScrapDraftEntity(cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex)), cursor.getInt(bookIdIndex), cursor.getString(scrapIndex), cursor.getLong(modifyDateIndex));
                    }
                    return scrapDraftEntity;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object updateScrapDraft(final ScrapDraftEntity scrapDraftEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // handle returns the number of rows updated, but this method discards it and
                    // completes with Unit, so a call that matched no row looks the same as a
                    // successful one.
                    updateAdapter.handle(scrapDraftEntity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }
}
