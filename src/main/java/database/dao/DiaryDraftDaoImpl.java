/*
 * Implements the draft DAO over a RoomDatabase. Insert, update and delete each run on Room's
 * coroutine executor inside their own transaction. saveDiaryDraft, clearDiaryDraft and
 * updateDiaryDraftState wrap the inherited read-then-write logic in one withTransaction, so their
 * nested calls share it. The insert and update adapters share bindColumns for the sixteen column
 * values, and getDiaryDraft maps the first row back into an entity, or returns null when the table
 * is empty.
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
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zhy.qianyan.core.data.database.entity.DiaryDraftEntity;

import converters.date.FileUtils;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * DAO for the diary_draft table; pictures and mentionList are stored as JSON arrays through the
 * converter.
 */
public final class DiaryDraftDaoImpl extends DiaryDraftDao {
    public final FileUtils converter;
    public final RoomDatabase database;
    /**
     * Deletes by id alone; the entity's other fields play no part.
     */
    public final EntityDeletionOrUpdateAdapter<DiaryDraftEntity> deleteAdapter;
    public final EntityInsertionAdapter<DiaryDraftEntity> insertAdapter;
    public final EntityDeletionOrUpdateAdapter<DiaryDraftEntity> updateAdapter;

    /**
     * The converter is assigned before the adapters that read it through this DAO. The delete
     * adapter takes neither the DAO nor the converter.
     */
    public DiaryDraftDaoImpl(RoomDatabase qianyanDatabase_Impl) {
        this.database = qianyanDatabase_Impl;
        this.converter = FileUtils.INSTANCE;
        // Insert and update both bind through bindColumns, so positions 1 to 16 follow the column
        // list written in both statements. A column added to one statement must be added to the
        // other and to bindColumns in the same place.
        this.insertAdapter = new EntityInsertionAdapter<DiaryDraftEntity>(qianyanDatabase_Impl) {
            @Override
            public String createQuery() {
                // OR ABORT: a constraint conflict fails the statement, and the exception skips
                // setTransactionSuccessful in insertDiaryDraft, so nothing is kept.
                return "INSERT OR ABORT INTO `diary_draft` (`id`,`content`,`isPrivate`,`moodValue`,`moodColor`,`address`,`weather`,`tags`,`tagIds`,`translate`,`pictures`,`voicePath`,`voiceContent`,`voiceDuration`,`state`,`mentionList`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DiaryDraftEntity entity) {
                bindColumns(statement, entity);
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<DiaryDraftEntity>(qianyanDatabase_Impl) {
            @Override
            public String createQuery() {
                return "DELETE FROM `diary_draft` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DiaryDraftEntity entity) {
                // A null id binds NULL, and `id` = NULL matches no row in SQL, so deleting an
                // entity without an id removes nothing.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<DiaryDraftEntity>(qianyanDatabase_Impl) {
            @Override
            public String createQuery() {
                // Placeholder 17 is the WHERE id, bound after the 16 SET values; SET also rewrites
                // id with the same value, since both come from the entity.
                return "UPDATE OR ABORT `diary_draft` SET `id` = ?,`content` = ?,`isPrivate` = ?,`moodValue` = ?,`moodColor` = ?,`address` = ?,`weather` = ?,`tags` = ?,`tagIds` = ?,`translate` = ?,`pictures` = ?,`voicePath` = ?,`voiceContent` = ?,`voiceDuration` = ?,`state` = ?,`mentionList` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DiaryDraftEntity entity) {
                bindColumns(statement, entity);
                // As with the delete, a null id leaves every row untouched.
                if (entity.getId() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, entity.getId().longValue());
                }
            }
        };
    }

    /** Binds the 16 columns in table order, shared by the insert and the update statement. */
    private void bindColumns(SupportSQLiteStatement statement, DiaryDraftEntity entity) {
        if (entity.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, entity.getId());
        }
        // bindString throws on a null value, so content and the other text fields must be non-null
        // when a draft is written.
        statement.bindString(2, entity.getContent());
        // Booleans are stored as 1 or 0; getDiaryDraft reads any nonzero value as true.
        statement.bindLong(3, entity.isPrivate() ? 1L : 0L);
        statement.bindLong(4, entity.getMoodValue());
        statement.bindString(5, entity.getMoodColor());
        statement.bindString(6, entity.getAddress());
        statement.bindLong(7, entity.getWeather());
        statement.bindString(8, entity.getTags());
        statement.bindString(9, entity.getTagIds());
        statement.bindLong(10, entity.getTranslate() ? 1L : 0L);
        // The lists go in as text from the converter and come back through jsonToList in
        // getDiaryDraft.
        statement.bindString(11, converter.listToJson(entity.getPictures()));
        statement.bindString(12, entity.getVoicePath());
        statement.bindString(13, entity.getVoiceContent());
        statement.bindLong(14, entity.getVoiceDuration());
        statement.bindLong(15, entity.getState());
        statement.bindString(16, converter.listToJson(entity.getMentionList()));
    }

    @Override
    public final Object clearDiaryDraft(Continuation<? super Unit> continuation) {
        // The inherited method reads the draft and deletes it. Running it in withTransaction makes
        // the read and the delete one transaction, which the inner DAO calls join, so no other
        // write lands between them. With no stored draft, the transaction ends without a write.
        return RoomDatabaseKt.withTransaction(this.database,
                cont -> DiaryDraftDaoImpl.super.clearDiaryDraft(cont), continuation);
    }

    @Override
    public final Object deleteDiaryDraft(DiaryDraftEntity diaryDraftEntity, Continuation<? super Unit> continuation) {
        // true runs the work as a write in a transaction; setTransactionSuccessful is reached only
        // if handle returns, so a thrown error makes endTransaction roll back.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    deleteAdapter.handle(diaryDraftEntity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object getDiaryDraft(Continuation<? super DiaryDraftEntity> continuation) {
        // Takes no arguments and reads only the first row, so when the table holds several drafts
        // the result is whichever row SQLite returns first.
        final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SElECT * FROM diary_draft", 0);
        // A read outside a transaction; the cancellation signal lets a cancelled coroutine stop
        // the running query.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<DiaryDraftEntity>() {
            @Override
            public DiaryDraftEntity call() throws Exception {
                Cursor query = DBUtil.query(database, sqlQuery, false, null);
                try {
                    // Column positions are looked up by name once, so the mapping does not depend
                    // on column order; a missing column throws.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "content");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "isPrivate");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "moodValue");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "moodColor");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "address");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "weather");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "tags");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "tagIds");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "translate");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "pictures");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "voicePath");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "voiceContent");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "voiceDuration");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "state");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "mentionList");
                    DiaryDraftEntity diaryDraftEntity = null;
                    Long l = null;
                    if (query.moveToFirst()) {
                        // id is checked for NULL because getLong would turn it into 0. The other
                        // integer columns are read directly, so a NULL there would come back as 0
                        // or false.
                        if (!query.isNull(columnIndexOrThrow)) {
                            l = Long.valueOf(query.getLong(columnIndexOrThrow));
                        }
                        // Arguments follow the order of the entity constructor; the two list
                        // columns are rebuilt from JSON by the converter.
                        diaryDraftEntity = new DiaryDraftEntity(l, query.getString(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3) != 0, query.getInt(columnIndexOrThrow4), query.getString(columnIndexOrThrow5), query.getString(columnIndexOrThrow6), query.getInt(columnIndexOrThrow7), query.getString(columnIndexOrThrow8), query.getString(columnIndexOrThrow9), query.getInt(columnIndexOrThrow10) != 0, converter.jsonToList(query.getString(columnIndexOrThrow11)), query.getString(columnIndexOrThrow12), query.getString(columnIndexOrThrow13), query.getLong(columnIndexOrThrow14), query.getInt(columnIndexOrThrow15), converter.jsonToList(query.getString(columnIndexOrThrow16)));
                    }
                    return diaryDraftEntity;
                } finally {
                    // Runs even when mapping throws; release hands the query object back to Room's
                    // pool, so sqlQuery must not be used after it.
                    query.close();
                    sqlQuery.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object insertDiaryDraft(DiaryDraftEntity diaryDraftEntity, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                database.beginTransaction();
                try {
                    // insertAndReturnId gives the new row's id, which insertDiaryDraft passes back
                    // to its caller.
                    Long l = insertAdapter.insertAndReturnId(diaryDraftEntity);
                    database.setTransactionSuccessful();
                    return l;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object saveDiaryDraft(DiaryDraftEntity diaryDraftEntity, Continuation<? super Unit> continuation) {
        // Same wrapping as clearDiaryDraft, around the inherited get-then-insert-or-update. E.g.
        // with a stored draft of id 5, the new draft is copied with id 5 and updates that row in
        // the same transaction that found it; with no stored draft, it is inserted.
        return RoomDatabaseKt.withTransaction(this.database,
                cont -> DiaryDraftDaoImpl.super.saveDiaryDraft(diaryDraftEntity, cont), continuation);
    }

    @Override
    public final Object updateDiaryDraft(DiaryDraftEntity diaryDraftEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    updateAdapter.handle(diaryDraftEntity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object updateDiaryDraftState(Continuation<? super Unit> continuation) {
        // The inherited method reads the draft and writes it back with its state reset; here it is
        // wrapped in one transaction, like clearDiaryDraft.
        return RoomDatabaseKt.withTransaction(this.database,
                cont -> DiaryDraftDaoImpl.super.updateDiaryDraftState(cont), continuation);
    }
}
