/*
 * Room data access for the `teenager_mode_diary` table: `saveDiary` inserts or replaces a row,
 * `loadDiaries` deletes a row by id, `getDao` pages all rows newest first, and `getDispatcher`
 * emits a row count that re-emits on table changes. The two writes run as suspending calls inside
 * a transaction. The insert adapter and the delete statement are built once in the constructor and
 * reused on every call. The `pictures` list is stored as JSON text, written in `bind` and read
 * back in `convertRows` through the same converters.
 */
package database.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zhy.qianyan.core.data.database.entity.TeenagerModeDiaryEntity;

import converters.date.FileUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * DAO for the teenager_mode_diary table: diaries kept on the device while teenager mode is on.
 */
public final class TeenagerModeDiaryDaoImpl extends DiaryRepository {
  public final RoomDatabase database;
  public final EntityInsertionAdapter<TeenagerModeDiaryEntity> insertAdapter;
  public final SharedSQLiteStatement deleteAdapter;
  /**
   * Both directions of the `pictures` conversion use this object, so a change to its JSON format
   * would make rows that are already stored unreadable.
   */
  public final FileUtils converters = FileUtils.INSTANCE;

  public TeenagerModeDiaryDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    this.insertAdapter = new EntityInsertionAdapter<TeenagerModeDiaryEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row whose id already exists overwrite the stored row instead of
        // failing on the key conflict.
        return "INSERT OR REPLACE INTO `teenager_mode_diary` (`id`,`content`,`moodValue`,`moodColor`,`address`,`weather`,`pictures`,`voicePath`,`voiceContent`,`voiceDuration`,`createTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TeenagerModeDiaryEntity teenagerModeDiaryEntity) {
        // A null id is bound as SQL NULL; unboxing it with bindLong would throw
        // NullPointerException.
        if (teenagerModeDiaryEntity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, teenagerModeDiaryEntity.getId());
        }
        // The remaining columns are bound with no null check, so the entity must supply non-null
        // values for them.
        statement.bindString(2, teenagerModeDiaryEntity.getContent());
        statement.bindLong(3, teenagerModeDiaryEntity.getMoodValue());
        statement.bindString(4, teenagerModeDiaryEntity.getMoodColor());
        statement.bindString(5, teenagerModeDiaryEntity.getAddress());
        statement.bindLong(6, teenagerModeDiaryEntity.getWeather());
        // The list is stored as one JSON string, for example two paths become a single text
        // column.
        statement.bindString(7, converters.listToJson(teenagerModeDiaryEntity.getPictures()));
        statement.bindString(8, teenagerModeDiaryEntity.getVoicePath());
        statement.bindString(9, teenagerModeDiaryEntity.getVoiceContent());
        statement.bindLong(10, teenagerModeDiaryEntity.getVoiceDuration());
        statement.bindLong(11, teenagerModeDiaryEntity.getCreateTime());
      }
    };
    // One compiled DELETE is shared across calls; each use must pair acquire with release.
    this.deleteAdapter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM teenager_mode_diary WHERE `id` = ?";
      }
    };
  }

  /** Inserts the diary and returns its row id. */
  @Override
  public Object saveDiary(final TeenagerModeDiaryEntity diary, final Continuation<? super Long> $completion) {
    // The `true` argument runs the callable inside a transaction on Room's executor, and the
    // result reaches the caller through `$completion`.
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          // This returns the SQLite row id of the row just written, including when an existing row
          // was replaced.
          Long id = insertAdapter.insertAndReturnId(diary);
          // If this step is skipped, for example because the insert threw, endTransaction rolls
          // the write back.
          database.setTransactionSuccessful();
          return id;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /** Deletes the diary with the given id. */
  @Override
  public Object loadDiaries(final int userId, final Continuation<? super Object> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Object>() {
      @Override
      public Object call() throws Exception {
        SupportSQLiteStatement statement = deleteAdapter.acquire();
        // The value passed as `userId` is matched against the `id` column, not a user column.
        statement.bindLong(1, userId);
        try {
          database.beginTransaction();
          try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            // Unit is returned because the suspending Kotlin signature has no result value.
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          // The release runs even when the delete throws, so the shared statement stays usable for
          // the next caller.
          deleteAdapter.release(statement);
        }
      }
    }, $completion);
  }

  @Override
  public DataSource.Factory<Integer, TeenagerModeDiaryEntity> getDao() {
    final String _sql = "SELECT * FROM teenager_mode_diary ORDER BY createTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, TeenagerModeDiaryEntity>() {
      @Override
      public LimitOffsetDataSource<TeenagerModeDiaryEntity> create() {
        // The data source pages the query with LIMIT/OFFSET and is invalidated when
        // `teenager_mode_diary` changes, so new diaries show up on the next load.
        return new LimitOffsetDataSource<TeenagerModeDiaryEntity>(database, _statement, false, true, "teenager_mode_diary") {
          @Override
          protected List<TeenagerModeDiaryEntity> convertRows(Cursor cursor) {
            // Column indexes are looked up once per page and not once per row; a missing column
            // throws here.
            final int __cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int __cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            final int __cursorIndexOfMoodValue = CursorUtil.getColumnIndexOrThrow(cursor, "moodValue");
            final int __cursorIndexOfMoodColor = CursorUtil.getColumnIndexOrThrow(cursor, "moodColor");
            final int __cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            final int __cursorIndexOfWeather = CursorUtil.getColumnIndexOrThrow(cursor, "weather");
            final int __cursorIndexOfPictures = CursorUtil.getColumnIndexOrThrow(cursor, "pictures");
            final int __cursorIndexOfVoicePath = CursorUtil.getColumnIndexOrThrow(cursor, "voicePath");
            final int __cursorIndexOfVoiceContent = CursorUtil.getColumnIndexOrThrow(cursor, "voiceContent");
            final int __cursorIndexOfVoiceDuration = CursorUtil.getColumnIndexOrThrow(cursor, "voiceDuration");
            final int __cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            final ArrayList<TeenagerModeDiaryEntity> _result = new ArrayList<TeenagerModeDiaryEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
              final Long _tmpId;
              // The null check keeps a NULL id as null; cursor.getLong would return 0 for it.
              if (cursor.isNull(__cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = cursor.getLong(__cursorIndexOfId);
              }
              // This reverses the JSON conversion done in `bind`.
              final List<String> _tmpPictures = converters.jsonToList(cursor.getString(__cursorIndexOfPictures));
              _result.add(new TeenagerModeDiaryEntity(_tmpId, cursor.getString(__cursorIndexOfContent), cursor.getInt(__cursorIndexOfMoodValue), cursor.getString(__cursorIndexOfMoodColor), cursor.getString(__cursorIndexOfAddress), cursor.getInt(__cursorIndexOfWeather), _tmpPictures, cursor.getString(__cursorIndexOfVoicePath), cursor.getString(__cursorIndexOfVoiceContent), cursor.getLong(__cursorIndexOfVoiceDuration), cursor.getLong(__cursorIndexOfCreateTime)));
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public Flow<Integer> getDispatcher() {
    final String _sql = "SELECT COUNT(*) FROM teenager_mode_diary";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final String[] _tables = {"teenager_mode_diary"};
    // The callable runs again each time `teenager_mode_diary` changes, so the flow emits a fresh
    // count after every insert or delete.
    return CoroutinesRoom.createFlow(database, false, _tables, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) returns exactly one row, so the fallback to 0 applies only if the cursor is
          // unexpectedly empty.
          if (_cursor.moveToFirst()) {
            _result = Integer.valueOf(_cursor.getInt(0));
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is reused by every re-run of the flow, so it is released only when the
        // callable itself is finalized.
        _statement.release();
      }
    });
  }
}
