/*
 * Builds, checks, empties and hands out DAOs for seven SQLite tables: qianyan, account,
 * diary_draft, search_record, scrap_draft, not_interest and teenager_mode_diary. createOpenHelper
 * gives a RoomOpenHelper a delegate whose callbacks create the tables on first open, drop them on
 * destructive migration, and check on each open that every table on disk matches the layout coded
 * here. createInvalidationTracker registers the same seven tables so observers hear of writes.
 * clearAllTables empties them in one transaction. Each DAO getter builds its object once and
 * caches it in a volatile field, with this instance's monitor as the lock.
 */
package com.zhy.qianyan.core.data.database;

import database.dao.AccountDaoImpl;
import database.dao.AccountUpdater;
import database.dao.DiaryDraftDao;
import database.dao.DiaryDraftDaoImpl;
import database.dao.DiaryRepository;
import database.dao.NotInterestDao;
import database.dao.NotInterestDaoImpl;
import database.dao.ScrapDraftDao;
import database.dao.ScrapDraftDaoImpl;
import database.dao.SearchRecordDao;
import database.dao.SearchRecordSaver;
import database.dao.TeenagerModeDiaryDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The raw HashSet values passed to TableInfo in onValidateSchema are what the unchecked
 * suppression covers.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class QianyanDatabase_Impl extends QianyanDatabase {
  // Each of these six volatile fields caches one DAO object for the double-checked getters below.
  // volatile makes sure a thread that reads a non-null value sees a fully built object.
  public volatile AccountDaoImpl accountDao;

  public volatile DiaryDraftDaoImpl diaryDraftDao;

  // Holds the SearchRecordDao that getRedPacketDao creates and returns.
  public volatile SearchRecordDao searchRecordDao;

  // Holds the ScrapDraftDaoImpl that getGiftDao creates and returns, despite the field's name.
  public volatile ScrapDraftDaoImpl notInterestDao;

  // Holds the NotInterestDaoImpl that getUserDao creates and returns, despite the field's name.
  public volatile NotInterestDaoImpl scrapDraftDao;

  // Holds the TeenagerModeDiaryDaoImpl that getDiaryDao creates and returns.
  public volatile TeenagerModeDiaryDaoImpl teenagerModeDiaryDao;

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Empty because no table here has FTS shadow tables to map back to a content table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because the schema defines no views, so no view has to be resolved to its base tables.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The tracker only watches the tables named here. A new table must be added to this list, to
    // createAllTables, dropAllTables, clearAllTables and onValidateSchema, or observers on it will
    // never fire.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "qianyan","account","diary_draft","search_record","scrap_draft","not_interest","teenager_mode_diary");
  }

  @Override
  public void clearAllTables() {
    // Fails fast on the main thread, unless the database was built to allow main-thread queries,
    // because deleting every row and vacuuming can block for a long time.
    super.assertNotMainThread();
    // Getting the writable database may open or create the file first, which runs the delegate's
    // onCreate or onOpen callbacks before any delete.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through RoomDatabase, not _db, so Room's own transaction handling
      // sees it. All seven deletes then commit or roll back together.
      super.beginTransaction();
      // DELETE keeps each table and its schema. For the AUTOINCREMENT tables it does not reset the
      // counter, so if diary_draft last used id 10, the first insert after clearing still gets id
      // 11.
      _db.execSQL("DELETE FROM `qianyan`");
      _db.execSQL("DELETE FROM `account`");
      _db.execSQL("DELETE FROM `diary_draft`");
      _db.execSQL("DELETE FROM `search_record`");
      _db.execSQL("DELETE FROM `scrap_draft`");
      _db.execSQL("DELETE FROM `not_interest`");
      _db.execSQL("DELETE FROM `teenager_mode_diary`");
      // Only reached if every DELETE succeeded. If one throws, endTransaction in the finally block
      // rolls back all earlier deletes in this call.
      super.setTransactionSuccessful();
    } finally {
      // Runs even after a failure, so the transaction begun above is always closed before the
      // maintenance steps.
      super.endTransaction();
      // A full WAL checkpoint writes logged pages back into the main file. The cursor is closed at
      // once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If a caller had an outer transaction open, the
      // file is not compacted.
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the file so the space freed by the deletes goes back to the file system.
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The number passed to Delegate is the schema version. RoomOpenHelper compares it with the
    // version on disk to decide whether to migrate.
    final RoomOpenHelper.Delegate _totalDelegate = new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // This table has only an auto-incremented id. Like every id column here, it is declared
        // without NOT NULL, which is why onValidateSchema expects notNull false for it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `qianyan` (`id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // userId is a plain primary key with no AUTOINCREMENT. Every column prefixed userGold_,
        // rank_ or worldSkin_ is nullable, so a whole group can be missing for an account. Any
        // change to a column here must be matched in onValidateSchema, or the next open fails
        // validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `account` (`userId` INTEGER NOT NULL, `avatar` TEXT NOT NULL, `sex` INTEGER NOT NULL, `sign` TEXT NOT NULL, `nickname` TEXT NOT NULL, `tags` TEXT NOT NULL, `age` INTEGER NOT NULL, `birthday` TEXT NOT NULL, `constellation` TEXT NOT NULL, `address` TEXT NOT NULL, `job` TEXT, `level` INTEGER NOT NULL, `suffixLevel` INTEGER NOT NULL, `sLevel` INTEGER NOT NULL, `vip` INTEGER NOT NULL, `permanentVip` INTEGER NOT NULL, `vipExpireDate` TEXT, `phone` TEXT, `isBindPhone` INTEGER NOT NULL, `phoneStatus` INTEGER NOT NULL, `gesturePassword` TEXT NOT NULL, `imToken` TEXT, `diaryNum` INTEGER NOT NULL, `allDiaryNum` INTEGER NOT NULL, `sheetNum` INTEGER NOT NULL, `likeNum` INTEGER NOT NULL, `focusNum` INTEGER NOT NULL, `focusEoNum` INTEGER NOT NULL, `balance` INTEGER NOT NULL, `blackUserIdList` TEXT NOT NULL, `isGuard` INTEGER, `loginSign` TEXT NOT NULL, `wechatBind` INTEGER NOT NULL, `wechatNickname` TEXT NOT NULL, `qqBind` INTEGER NOT NULL, `qqNickname` TEXT NOT NULL, `huaweiBind` INTEGER NOT NULL, `huaweiNickname` TEXT NOT NULL, `hasClub` INTEGER NOT NULL, `growUp` INTEGER NOT NULL, `lightStatus` INTEGER NOT NULL, `authStatus` INTEGER NOT NULL, `teenagerMode` INTEGER NOT NULL, `hasTeenagerPassword` INTEGER NOT NULL, `teenagerModeDiaryNumSum` INTEGER NOT NULL, `teenagerModeDiaryNum` INTEGER NOT NULL, `isTeenager` INTEGER NOT NULL, `hasInviteCode` INTEGER NOT NULL, `ipAddress` TEXT NOT NULL, `currentLoggedIn` INTEGER NOT NULL, `userGold_status` INTEGER, `userGold_balance` INTEGER, `userGold_candyBalance` INTEGER, `userGold_newBalance` INTEGER, `userGold_rewardBalance` INTEGER, `rank_srank` INTEGER, `rank_rank` INTEGER, `rank_name` TEXT, `rank_growup` INTEGER, `rank_suffixRank` INTEGER, `rank_invite` INTEGER, `rank_rankBase` INTEGER, `rank_fans` INTEGER, `rank_buys` INTEGER, `worldSkin_skinId` INTEGER, `worldSkin_url` TEXT, `worldSkin_goodsId` INTEGER, `worldSkin_skinName` TEXT, `worldSkin_previewImg` TEXT, `worldSkin_useId` INTEGER, `worldSkin_createTime` TEXT, `worldSkin_modifyTime` TEXT, PRIMARY KEY(`userId`))");
        // Columns must match the diary_draft expectations in onValidateSchema name for name,
        // including type and NOT NULL, or validation rejects the table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `diary_draft` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `content` TEXT NOT NULL, `isPrivate` INTEGER NOT NULL, `moodValue` INTEGER NOT NULL, `moodColor` TEXT NOT NULL, `address` TEXT NOT NULL, `weather` INTEGER NOT NULL, `tags` TEXT NOT NULL, `tagIds` TEXT NOT NULL, `translate` INTEGER NOT NULL, `pictures` TEXT NOT NULL, `voicePath` TEXT NOT NULL, `voiceContent` TEXT NOT NULL, `voiceDuration` INTEGER NOT NULL, `state` INTEGER NOT NULL, `mentionList` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `word` TEXT NOT NULL, `ts` INTEGER NOT NULL)");
        // scrap_draft has no index or unique rule on bookId, so several rows may share a bookId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `scrap_draft` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `bookId` INTEGER NOT NULL, `scrap` TEXT NOT NULL, `modifyDate` INTEGER NOT NULL)");
        // not_interest has no unique rule across objType, objId and userId, so the same triple can
        // be stored more than once.
        db.execSQL("CREATE TABLE IF NOT EXISTS `not_interest` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `objType` INTEGER NOT NULL, `objId` INTEGER NOT NULL, `userId` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `teenager_mode_diary` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `content` TEXT NOT NULL, `moodValue` INTEGER NOT NULL, `moodColor` TEXT NOT NULL, `address` TEXT NOT NULL, `weather` INTEGER NOT NULL, `pictures` TEXT NOT NULL, `voicePath` TEXT NOT NULL, `voiceContent` TEXT NOT NULL, `voiceDuration` INTEGER NOT NULL, `createTime` INTEGER NOT NULL)");
        // room_master_table holds the schema's identity hash, which RoomOpenHelper reads on later
        // opens to spot a schema that changed without a version bump.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row. Running this again overwrites the
        // hash instead of adding a second row. The string must equal the identity hash passed to
        // RoomOpenHelper below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '48129f451bc0ed40d58726dfe352ed59')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Drop order does not matter because no table declares foreign keys. All seven must go so
        // that createAllTables can rebuild them afterwards.
        db.execSQL("DROP TABLE IF EXISTS `qianyan`");
        db.execSQL("DROP TABLE IF EXISTS `account`");
        db.execSQL("DROP TABLE IF EXISTS `diary_draft`");
        db.execSQL("DROP TABLE IF EXISTS `search_record`");
        db.execSQL("DROP TABLE IF EXISTS `scrap_draft`");
        db.execSQL("DROP TABLE IF EXISTS `not_interest`");
        db.execSQL("DROP TABLE IF EXISTS `teenager_mode_diary`");
        // mCallbacks stays null when no callbacks were registered, hence the null check before
        // looping.
        final List<? extends RoomDatabase.Callback> _callbacks = QianyanDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Callbacks are told only after every table has been dropped, so they see an empty
            // schema.
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        // Runs after createAllTables, so callbacks that seed data find all seven tables present.
        final List<? extends RoomDatabase.Callback> _callbacks = QianyanDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // mDatabase is set first because the invalidation tracker and later queries use this
        // connection. Starting the tracker before it is set would leave it without a database.
        QianyanDatabase_Impl.this.mDatabase = db;
        // Sets up change tracking on this connection before any callback can write, so those
        // writes are seen by observers.
        QianyanDatabase_Impl.this.internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = QianyanDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Removes FTS content-sync triggers before migrations run, so migration steps do not fire
        // them while changing tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Compares every table found in the database with the expected schema
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Each map's starting capacity equals the table's column count: 1 here, then 72, 16, 3, 4,
        // 4 and 11. Tables are checked in a fixed order, and the first mismatch ends validation,
        // so at most one table is reported per open.
        final HashMap<String, TableInfo.Column> _columnsQianyan = new HashMap<String, TableInfo.Column>(1);
        // The arguments give name, declared type, whether NOT NULL is required, and primary-key
        // position, where 1 means first key column and 0 means not a key.
        _columnsQianyan.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        // Empty sets mean no foreign keys or indices are expected on this table.
        final HashSet _foreignKeysQianyan = new HashSet(0);
        final HashSet _indicesQianyan = new HashSet(0);
        final TableInfo _infoQianyan = new TableInfo("qianyan", _columnsQianyan, _foreignKeysQianyan, _indicesQianyan);
        // Reads the table as it exists in the database file, to compare with the expected layout
        // just built.
        final TableInfo _existingQianyan = TableInfo.read(db, "qianyan");
        // If a migration left qianyan different from the layout above, the helper gets an invalid
        // result and stops the open with the Expected and Found text.
        if (!_infoQianyan.equals(_existingQianyan)) {
          // The message names the table and its entity class, then prints both layouts, so the
          // differing column can be read off directly.
          return new RoomOpenHelper.ValidationResult(false, "qianyan(com.zhy.qianyan.core.data.database.entity.QianyanEntity).\n"
                  + " Expected:\n" + _infoQianyan + "\n"
                  + " Found:\n" + _existingQianyan);
        }
        // Every one of the 72 columns in the account CREATE statement has an entry here. If a
        // column is missing on disk, for example ipAddress, TableInfo.read returns 71 columns,
        // equals fails and validation stops at this table.
        final HashMap<String, TableInfo.Column> _columnsAccount = new HashMap<String, TableInfo.Column>(72);
        // Unlike the id columns, userId is NOT NULL and is also primary-key position 1, matching
        // its declaration as a plain INTEGER key.
        _columnsAccount.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1, null, 1));
        _columnsAccount.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, null, 1));
        _columnsAccount.put("sex", new TableInfo.Column("sex", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("sign", new TableInfo.Column("sign", "TEXT", true, 0, null, 1));
        _columnsAccount.put("nickname", new TableInfo.Column("nickname", "TEXT", true, 0, null, 1));
        _columnsAccount.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, 1));
        _columnsAccount.put("age", new TableInfo.Column("age", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("birthday", new TableInfo.Column("birthday", "TEXT", true, 0, null, 1));
        _columnsAccount.put("constellation", new TableInfo.Column("constellation", "TEXT", true, 0, null, 1));
        _columnsAccount.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
        // job is one of the few nullable columns outside the prefixed groups, matching its TEXT
        // declaration without NOT NULL.
        _columnsAccount.put("job", new TableInfo.Column("job", "TEXT", false, 0, null, 1));
        _columnsAccount.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("suffixLevel", new TableInfo.Column("suffixLevel", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("sLevel", new TableInfo.Column("sLevel", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("vip", new TableInfo.Column("vip", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("permanentVip", new TableInfo.Column("permanentVip", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("vipExpireDate", new TableInfo.Column("vipExpireDate", "TEXT", false, 0, null, 1));
        _columnsAccount.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        _columnsAccount.put("isBindPhone", new TableInfo.Column("isBindPhone", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("phoneStatus", new TableInfo.Column("phoneStatus", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("gesturePassword", new TableInfo.Column("gesturePassword", "TEXT", true, 0, null, 1));
        _columnsAccount.put("imToken", new TableInfo.Column("imToken", "TEXT", false, 0, null, 1));
        _columnsAccount.put("diaryNum", new TableInfo.Column("diaryNum", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("allDiaryNum", new TableInfo.Column("allDiaryNum", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("sheetNum", new TableInfo.Column("sheetNum", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("likeNum", new TableInfo.Column("likeNum", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("focusNum", new TableInfo.Column("focusNum", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("focusEoNum", new TableInfo.Column("focusEoNum", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("balance", new TableInfo.Column("balance", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("blackUserIdList", new TableInfo.Column("blackUserIdList", "TEXT", true, 0, null, 1));
        _columnsAccount.put("isGuard", new TableInfo.Column("isGuard", "INTEGER", false, 0, null, 1));
        _columnsAccount.put("loginSign", new TableInfo.Column("loginSign", "TEXT", true, 0, null, 1));
        _columnsAccount.put("wechatBind", new TableInfo.Column("wechatBind", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("wechatNickname", new TableInfo.Column("wechatNickname", "TEXT", true, 0, null, 1));
        _columnsAccount.put("qqBind", new TableInfo.Column("qqBind", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("qqNickname", new TableInfo.Column("qqNickname", "TEXT", true, 0, null, 1));
        _columnsAccount.put("huaweiBind", new TableInfo.Column("huaweiBind", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("huaweiNickname", new TableInfo.Column("huaweiNickname", "TEXT", true, 0, null, 1));
        _columnsAccount.put("hasClub", new TableInfo.Column("hasClub", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("growUp", new TableInfo.Column("growUp", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("lightStatus", new TableInfo.Column("lightStatus", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("authStatus", new TableInfo.Column("authStatus", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("teenagerMode", new TableInfo.Column("teenagerMode", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("hasTeenagerPassword", new TableInfo.Column("hasTeenagerPassword", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("teenagerModeDiaryNumSum", new TableInfo.Column("teenagerModeDiaryNumSum", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("teenagerModeDiaryNum", new TableInfo.Column("teenagerModeDiaryNum", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("isTeenager", new TableInfo.Column("isTeenager", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("hasInviteCode", new TableInfo.Column("hasInviteCode", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("ipAddress", new TableInfo.Column("ipAddress", "TEXT", true, 0, null, 1));
        _columnsAccount.put("currentLoggedIn", new TableInfo.Column("currentLoggedIn", "INTEGER", true, 0, null, 1));
        // From here to the end of the account map, every prefixed column is nullable, matching the
        // CREATE statement.
        _columnsAccount.put("userGold_status", new TableInfo.Column("userGold_status", "INTEGER", false, 0, null, 1));
        _columnsAccount.put("userGold_balance", new TableInfo.Column("userGold_balance", "INTEGER", false, 0, null, 1));
        _columnsAccount.put("userGold_candyBalance", new TableInfo.Column("userGold_candyBalance", "INTEGER", false, 0, null, 1));
        _columnsAccount.put("userGold_newBalance", new TableInfo.Column("userGold_newBalance", "INTEGER", false, 0, null, 1));
        _columnsAccount.put("userGold_rewardBalance", new TableInfo.Column("userGold_rewardBalance", "INTEGER", false, 0, null, 1));
        _columnsAccount.put("rank_srank", new TableInfo.Column("rank_srank", "INTEGER", false, 0, null, 1));
        _columnsAccount.put("rank_rank", new TableInfo.Column("rank_rank", "INTEGER", false, 0, null, 1));
        _columnsAccount.put("rank_name", new TableInfo.Column("rank_name", "TEXT", false, 0, null, 1));
        _columnsAccount.put("rank_growup", new TableInfo.Column("rank_growup", "INTEGER", false, 0, null, 1));
        _columnsAccount.put("rank_suffixRank", new TableInfo.Column("rank_suffixRank", "INTEGER", false, 0, null, 1));
        _columnsAccount.put("rank_invite", new TableInfo.Column("rank_invite", "INTEGER", false, 0, null, 1));
        _columnsAccount.put("rank_rankBase", new TableInfo.Column("rank_rankBase", "INTEGER", false, 0, null, 1));
        _columnsAccount.put("rank_fans", new TableInfo.Column("rank_fans", "INTEGER", false, 0, null, 1));
        _columnsAccount.put("rank_buys", new TableInfo.Column("rank_buys", "INTEGER", false, 0, null, 1));
        _columnsAccount.put("worldSkin_skinId", new TableInfo.Column("worldSkin_skinId", "INTEGER", false, 0, null, 1));
        _columnsAccount.put("worldSkin_url", new TableInfo.Column("worldSkin_url", "TEXT", false, 0, null, 1));
        _columnsAccount.put("worldSkin_goodsId", new TableInfo.Column("worldSkin_goodsId", "INTEGER", false, 0, null, 1));
        _columnsAccount.put("worldSkin_skinName", new TableInfo.Column("worldSkin_skinName", "TEXT", false, 0, null, 1));
        _columnsAccount.put("worldSkin_previewImg", new TableInfo.Column("worldSkin_previewImg", "TEXT", false, 0, null, 1));
        _columnsAccount.put("worldSkin_useId", new TableInfo.Column("worldSkin_useId", "INTEGER", false, 0, null, 1));
        _columnsAccount.put("worldSkin_createTime", new TableInfo.Column("worldSkin_createTime", "TEXT", false, 0, null, 1));
        _columnsAccount.put("worldSkin_modifyTime", new TableInfo.Column("worldSkin_modifyTime", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysAccount = new HashSet(0);
        final HashSet _indicesAccount = new HashSet(0);
        final TableInfo _infoAccount = new TableInfo("account", _columnsAccount, _foreignKeysAccount, _indicesAccount);
        // A table missing from the file comes back with no columns, so equals fails here too,
        // rather than an error being thrown.
        final TableInfo _existingAccount = TableInfo.read(db, "account");
        if (!_infoAccount.equals(_existingAccount)) {
          return new RoomOpenHelper.ValidationResult(false, "account(com.zhy.qianyan.core.data.database.entity.AccountEntity).\n"
                  + " Expected:\n" + _infoAccount + "\n"
                  + " Found:\n" + _existingAccount);
        }
        // The diary_draft checks mirror its CREATE statement: 16 columns, all NOT NULL except the
        // id key.
        final HashMap<String, TableInfo.Column> _columnsDiaryDraft = new HashMap<String, TableInfo.Column>(16);
        _columnsDiaryDraft.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsDiaryDraft.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        _columnsDiaryDraft.put("isPrivate", new TableInfo.Column("isPrivate", "INTEGER", true, 0, null, 1));
        _columnsDiaryDraft.put("moodValue", new TableInfo.Column("moodValue", "INTEGER", true, 0, null, 1));
        _columnsDiaryDraft.put("moodColor", new TableInfo.Column("moodColor", "TEXT", true, 0, null, 1));
        _columnsDiaryDraft.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
        _columnsDiaryDraft.put("weather", new TableInfo.Column("weather", "INTEGER", true, 0, null, 1));
        _columnsDiaryDraft.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, 1));
        _columnsDiaryDraft.put("tagIds", new TableInfo.Column("tagIds", "TEXT", true, 0, null, 1));
        _columnsDiaryDraft.put("translate", new TableInfo.Column("translate", "INTEGER", true, 0, null, 1));
        _columnsDiaryDraft.put("pictures", new TableInfo.Column("pictures", "TEXT", true, 0, null, 1));
        _columnsDiaryDraft.put("voicePath", new TableInfo.Column("voicePath", "TEXT", true, 0, null, 1));
        _columnsDiaryDraft.put("voiceContent", new TableInfo.Column("voiceContent", "TEXT", true, 0, null, 1));
        _columnsDiaryDraft.put("voiceDuration", new TableInfo.Column("voiceDuration", "INTEGER", true, 0, null, 1));
        _columnsDiaryDraft.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
        _columnsDiaryDraft.put("mentionList", new TableInfo.Column("mentionList", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysDiaryDraft = new HashSet(0);
        final HashSet _indicesDiaryDraft = new HashSet(0);
        final TableInfo _infoDiaryDraft = new TableInfo("diary_draft", _columnsDiaryDraft, _foreignKeysDiaryDraft, _indicesDiaryDraft);
        final TableInfo _existingDiaryDraft = TableInfo.read(db, "diary_draft");
        if (!_infoDiaryDraft.equals(_existingDiaryDraft)) {
          return new RoomOpenHelper.ValidationResult(false, "diary_draft(com.zhy.qianyan.core.data.database.entity.DiaryDraftEntity).\n"
                  + " Expected:\n" + _infoDiaryDraft + "\n"
                  + " Found:\n" + _existingDiaryDraft);
        }
        // search_record expects just id, word and ts, with word and ts both required.
        final HashMap<String, TableInfo.Column> _columnsSearchRecord = new HashMap<String, TableInfo.Column>(3);
        _columnsSearchRecord.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsSearchRecord.put("word", new TableInfo.Column("word", "TEXT", true, 0, null, 1));
        _columnsSearchRecord.put("ts", new TableInfo.Column("ts", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysSearchRecord = new HashSet(0);
        final HashSet _indicesSearchRecord = new HashSet(0);
        final TableInfo _infoSearchRecord = new TableInfo("search_record", _columnsSearchRecord, _foreignKeysSearchRecord, _indicesSearchRecord);
        final TableInfo _existingSearchRecord = TableInfo.read(db, "search_record");
        if (!_infoSearchRecord.equals(_existingSearchRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "search_record(com.zhy.qianyan.core.data.database.entity.SearchRecordEntity).\n"
                  + " Expected:\n" + _infoSearchRecord + "\n"
                  + " Found:\n" + _existingSearchRecord);
        }
        // scrap_draft expects four columns, with bookId, scrap and modifyDate required.
        final HashMap<String, TableInfo.Column> _columnsScrapDraft = new HashMap<String, TableInfo.Column>(4);
        _columnsScrapDraft.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsScrapDraft.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 0, null, 1));
        _columnsScrapDraft.put("scrap", new TableInfo.Column("scrap", "TEXT", true, 0, null, 1));
        _columnsScrapDraft.put("modifyDate", new TableInfo.Column("modifyDate", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysScrapDraft = new HashSet(0);
        final HashSet _indicesScrapDraft = new HashSet(0);
        final TableInfo _infoScrapDraft = new TableInfo("scrap_draft", _columnsScrapDraft, _foreignKeysScrapDraft, _indicesScrapDraft);
        final TableInfo _existingScrapDraft = TableInfo.read(db, "scrap_draft");
        if (!_infoScrapDraft.equals(_existingScrapDraft)) {
          return new RoomOpenHelper.ValidationResult(false, "scrap_draft(com.zhy.qianyan.core.data.database.entity.ScrapDraftEntity).\n"
                  + " Expected:\n" + _infoScrapDraft + "\n"
                  + " Found:\n" + _existingScrapDraft);
        }
        // not_interest expects four columns. Its three integer fields are required.
        final HashMap<String, TableInfo.Column> _columnsNotInterest = new HashMap<String, TableInfo.Column>(4);
        _columnsNotInterest.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsNotInterest.put("objType", new TableInfo.Column("objType", "INTEGER", true, 0, null, 1));
        _columnsNotInterest.put("objId", new TableInfo.Column("objId", "INTEGER", true, 0, null, 1));
        _columnsNotInterest.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysNotInterest = new HashSet(0);
        final HashSet _indicesNotInterest = new HashSet(0);
        final TableInfo _infoNotInterest = new TableInfo("not_interest", _columnsNotInterest, _foreignKeysNotInterest, _indicesNotInterest);
        final TableInfo _existingNotInterest = TableInfo.read(db, "not_interest");
        if (!_infoNotInterest.equals(_existingNotInterest)) {
          return new RoomOpenHelper.ValidationResult(false, "not_interest(com.zhy.qianyan.core.data.database.entity.NotInterestEntity).\n"
                  + " Expected:\n" + _infoNotInterest + "\n"
                  + " Found:\n" + _existingNotInterest);
        }
        // teenager_mode_diary expects 11 columns, all required except the id key.
        final HashMap<String, TableInfo.Column> _columnsTeenagerModeDiary = new HashMap<String, TableInfo.Column>(11);
        _columnsTeenagerModeDiary.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsTeenagerModeDiary.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        _columnsTeenagerModeDiary.put("moodValue", new TableInfo.Column("moodValue", "INTEGER", true, 0, null, 1));
        _columnsTeenagerModeDiary.put("moodColor", new TableInfo.Column("moodColor", "TEXT", true, 0, null, 1));
        _columnsTeenagerModeDiary.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
        _columnsTeenagerModeDiary.put("weather", new TableInfo.Column("weather", "INTEGER", true, 0, null, 1));
        _columnsTeenagerModeDiary.put("pictures", new TableInfo.Column("pictures", "TEXT", true, 0, null, 1));
        _columnsTeenagerModeDiary.put("voicePath", new TableInfo.Column("voicePath", "TEXT", true, 0, null, 1));
        _columnsTeenagerModeDiary.put("voiceContent", new TableInfo.Column("voiceContent", "TEXT", true, 0, null, 1));
        _columnsTeenagerModeDiary.put("voiceDuration", new TableInfo.Column("voiceDuration", "INTEGER", true, 0, null, 1));
        _columnsTeenagerModeDiary.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysTeenagerModeDiary = new HashSet(0);
        final HashSet _indicesTeenagerModeDiary = new HashSet(0);
        final TableInfo _infoTeenagerModeDiary = new TableInfo("teenager_mode_diary", _columnsTeenagerModeDiary, _foreignKeysTeenagerModeDiary, _indicesTeenagerModeDiary);
        final TableInfo _existingTeenagerModeDiary = TableInfo.read(db, "teenager_mode_diary");
        if (!_infoTeenagerModeDiary.equals(_existingTeenagerModeDiary)) {
          return new RoomOpenHelper.ValidationResult(false, "teenager_mode_diary(com.zhy.qianyan.core.data.database.entity.TeenagerModeDiaryEntity).\n"
                  + " Expected:\n" + _infoTeenagerModeDiary + "\n"
                  + " Found:\n" + _existingTeenagerModeDiary);
        }
        // Reached only when all seven tables matched, so the helper finishes opening the database.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    };
    // The first hash must equal the one written into room_master_table by createAllTables. The
    // second is a legacy identity hash that the helper also accepts when checking an existing
    // file.
    final SupportSQLiteOpenHelper.Callback _sqliteOpenHelperCallback = new RoomOpenHelper(config, _totalDelegate, "48129f451bc0ed40d58726dfe352ed59", "a88d5e5fd9ce6495d481d36428a5c770");
    // The file name comes from the Room configuration. A null name gives an in-memory database
    // that is lost when it is closed.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_sqliteOpenHelperCallback).build();
    // The factory in the configuration makes the real open helper. The RoomOpenHelper callback is
    // what calls the delegate above on create, upgrade and open.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // A new empty list each call: this database declares no automatic migrations, so only
    // migrations supplied in the configuration apply.
    return new ArrayList<>();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration spec classes are needed, which fits the empty list from getAutoMigrations.
    return new HashSet<>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO type to the type-converter classes it needs. Room uses this to check that the
    // needed converters were supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each of the six DAO types maps to an empty list, so none of them needs a type converter.
    _typeConvertersMap.put(DiaryDraftDao.class, Collections.emptyList());
    _typeConvertersMap.put(AccountUpdater.class, Collections.emptyList());
    _typeConvertersMap.put(SearchRecordSaver.class, Collections.emptyList());
    _typeConvertersMap.put(ScrapDraftDao.class, Collections.emptyList());
    _typeConvertersMap.put(NotInterestDao.class, Collections.emptyList());
    _typeConvertersMap.put(DiaryRepository.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public AccountUpdater getAccountDao() {
    // Fast path without locking. Once the field is set, later calls return the cached object at
    // the cost of one volatile read.
    if (accountDao != null) {
      return accountDao;
    } else {
      // All six getters lock on this same instance, so creating one DAO briefly blocks the other
      // getters' slow paths too.
      synchronized(this) {
        // Checked again under the lock. If threads A and B both saw null, A builds the object, and
        // B then finds it set and returns the same instance.
        if(accountDao == null) {
          // The DAO gets this database so its queries and transactions run through it.
          accountDao = new AccountDaoImpl(this);
        }
        return accountDao;
      }
    }
  }

  @Override
  public NotInterestDao getUserDao() {
    // Same double-checked pattern as getAccountDao, here caching a NotInterestDaoImpl in the
    // scrapDraftDao field.
    if (scrapDraftDao != null) {
      return scrapDraftDao;
    } else {
      synchronized(this) {
        if(scrapDraftDao == null) {
          scrapDraftDao = new NotInterestDaoImpl(this);
        }
        return scrapDraftDao;
      }
    }
  }

  @Override
  public DiaryDraftDao getGroupDao() {
    // Same double-checked pattern, building one DiaryDraftDaoImpl that is shared by all callers.
    if (diaryDraftDao != null) {
      return diaryDraftDao;
    } else {
      synchronized(this) {
        if(diaryDraftDao == null) {
          diaryDraftDao = new DiaryDraftDaoImpl(this);
        }
        return diaryDraftDao;
      }
    }
  }

  @Override
  public ScrapDraftDao getGiftDao() {
    // Same double-checked pattern, caching a ScrapDraftDaoImpl in the notInterestDao field.
    if (notInterestDao != null) {
      return notInterestDao;
    } else {
      synchronized(this) {
        if(notInterestDao == null) {
          notInterestDao = new ScrapDraftDaoImpl(this);
        }
        return notInterestDao;
      }
    }
  }

  @Override
  public SearchRecordSaver getRedPacketDao() {
    // Same double-checked pattern. The cached object is a SearchRecordDao, returned as a
    // SearchRecordSaver.
    if (searchRecordDao != null) {
      return searchRecordDao;
    } else {
      synchronized(this) {
        if(searchRecordDao == null) {
          searchRecordDao = new SearchRecordDao(this);
        }
        return searchRecordDao;
      }
    }
  }

  @Override
  public DiaryRepository getDiaryDao() {
    // Same double-checked pattern, building one TeenagerModeDiaryDaoImpl and returning it as a
    // DiaryRepository.
    if (teenagerModeDiaryDao != null) {
      return teenagerModeDiaryDao;
    } else {
      synchronized(this) {
        if(teenagerModeDiaryDao == null) {
          teenagerModeDiaryDao = new TeenagerModeDiaryDaoImpl(this);
        }
        return teenagerModeDiaryDao;
      }
    }
  }
}
