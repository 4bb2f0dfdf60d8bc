/*
 * Keeps a single writable SQLite handle over a table of text keys and text values, opened lazily
 * through getDatabase. openDatabase reuses a handle that is already open. Otherwise it tries
 * getWritableDatabase twice, deleting the database file before the second try, and applies the
 * size cap once a handle exists. closeDatabase and resetDatabase work on the same handle field,
 * and every method touching it is synchronized on the instance.
 */
package app.legacy;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

public final class LocalStorageDb extends SQLiteOpenHelper {
  public static LocalStorageDb instance;
  public long maxSize;
  public SQLiteDatabase database;
  /**
   * Not set by the constructor; resetDatabase needs it assigned before it runs.
   */
  public Context context;

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE catalystLocalStorage (key TEXT PRIMARY KEY, value TEXT NOT NULL)");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // Any version change drops all stored rows: the file is deleted and the table created again.
    if (oldVersion != newVersion) {
      resetDatabase();
      onCreate(db);
    }
  }

  public synchronized void closeDatabase() {
    if (database != null && database.isOpen()) {
      database.close();
      database = null;
    }
  }

  public synchronized void resetDatabase() {
    closeDatabase();
    context.deleteDatabase("RKStorage");
  }

  public synchronized void openDatabase() {
    if (database != null && database.isOpen()) {
      return;
    }
    SQLiteException exception = null;
    for (int i = 0; i < 2; i++) {
      try {
        // the second attempt starts over from a freshly deleted database
        if (i > 0) {
          resetDatabase();
        }
        database = getWritableDatabase();
        break;
      } catch (SQLiteException e) {
        exception = e;
      }
      // The pause runs only after a failed attempt, because a successful one breaks out of the
      // loop first.
      try {
        Thread.sleep(30L);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
    }
    if (database != null) {
      database.setMaximumSize(maxSize);
    } else {
      throw exception;
    }
  }

  public synchronized SQLiteDatabase getDatabase() {
    openDatabase();
    return database;
  }

  public LocalStorageDb(
      Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
    super(context, name, factory, version);
  }
}
