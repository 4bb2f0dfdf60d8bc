package database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * What the IM DAOs share: binding a nullable id, reading the first row of a query, and running a
 * write in a transaction, each the way Room's generated code does it.
 */
final class DaoSupport {
    private DaoSupport() {
    }

    /** The row reader of one query. */
    interface RowReader<T> {
        T read(Cursor cursor);
    }

    static void bindId(SupportSQLiteStatement statement, int index, Long id) {
        if (id == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, id);
        }
    }

    /** The first row of the query, or null when there is none; the query is released after. */
    static <T> Object queryFirst(final RoomDatabase database, final RoomSQLiteQuery query, final RowReader<T> reader,
            Continuation<? super T> continuation) {
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new Callable<T>() {
            @Override
            public T call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    return cursor.moveToFirst() ? reader.read(cursor) : null;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /** Runs the work in its own transaction. */
    static <R> Object write(final RoomDatabase database, final Callable<R> work, Continuation<? super R> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<R>() {
            @Override
            public R call() throws Exception {
                database.beginTransaction();
                try {
                    R result = work.call();
                    database.setTransactionSuccessful();
                    return result;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    static Object write(RoomDatabase database, final Runnable work, Continuation<? super Unit> continuation) {
        return write(database, () -> {
            work.run();
            return Unit.INSTANCE;
        }, continuation);
    }
}
