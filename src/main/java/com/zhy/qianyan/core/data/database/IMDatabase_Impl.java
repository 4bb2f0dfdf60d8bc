/*
 * Defines the SQLite schema of fourteen tables for a Room database and supplies the hooks Room
 * calls to create, open, upgrade, validate and clear it. createOpenHelper wraps a delegate holding
 * the create, drop, open and validation logic and hands it to the helper factory from the
 * configuration, which then opens the file. createInvalidationTracker, clearAllTables,
 * createAllTables, dropAllTables and onValidateSchema each spell out the same fourteen table
 * names, so a table added or renamed in one of them has to change in all five. The two DAO getters
 * build each DAO on its first call and return that cached instance afterwards.
 */
package com.zhy.qianyan.core.data.database;

import database.dao.ChatDao;
import database.dao.IMChatDao_Impl;
import database.dao.UserInfoDaoImpl;
import database.dao.UserRepository;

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
 * Concrete database class: every abstract hook of IMDatabase is implemented with the schema
 * written out as literal SQL statements and TableInfo values, so the table shapes here must stay
 * in step with the entity classes named in the validation messages.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IMDatabase_Impl extends IMDatabase {
  // Cache for getChatDao, null until the first call. It is volatile because getChatDao reads it
  // outside the lock, and a thread that sees a non-null value must also see a fully constructed
  // IMChatDao_Impl.
  public volatile IMChatDao_Impl userDao;

  // Cache for getMessageDao, null until its first call, holding a UserInfoDaoImpl; volatile for
  // the same unlocked first read as the field above.
  public volatile UserInfoDaoImpl chatDao;

  // Builds the tracker that reports writes to the listed tables to observers; a table created in
  // createAllTables but left off this list would not have its changes reported.
  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // Both maps are empty with capacity 0: no table here is an FTS shadow table and no database
    // views are declared, so each tracked name stands only for itself.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_info", "user_tag", "user_info_card", "chat_article_info", "chat_dice_game_info", "chat_cash_red_packet_info", "focus_user", "chat_group_interact_click", "chat_group_info", "chat_remove_mc", "chat_group_overdue", "chat_group_remind_join_mc", "chat_vip_red_packet_info", "chat_gift_red_packet_info");
  }

  // Deletes every row of all fourteen tables while keeping the tables, their schema and
  // room_master_table, then compacts the file.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the deletes, checkpoint and VACUUM below are
    // blocking disk work.
    super.assertNotMainThread();
    // A writable connection is needed for the DELETE, checkpoint and VACUUM statements.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // The try holds only the deletes; the cleanup in finally runs whether they succeed or throw.
    try {
      // One transaction around all deletes means a failure partway leaves no table half-cleared:
      // if setTransactionSuccessful is never reached, endTransaction rolls every delete back.
      super.beginTransaction();
      // Order of the deletes does not matter here, because no table declares foreign keys (every
      // foreign-key set in onValidateSchema is empty).
      _db.execSQL("DELETE FROM `user_info`");
      _db.execSQL("DELETE FROM `user_tag`");
      _db.execSQL("DELETE FROM `user_info_card`");
      _db.execSQL("DELETE FROM `chat_article_info`");
      _db.execSQL("DELETE FROM `chat_dice_game_info`");
      _db.execSQL("DELETE FROM `chat_cash_red_packet_info`");
      _db.execSQL("DELETE FROM `focus_user`");
      _db.execSQL("DELETE FROM `chat_group_interact_click`");
      _db.execSQL("DELETE FROM `chat_group_info`");
      _db.execSQL("DELETE FROM `chat_remove_mc`");
      _db.execSQL("DELETE FROM `chat_group_overdue`");
      _db.execSQL("DELETE FROM `chat_group_remind_join_mc`");
      _db.execSQL("DELETE FROM `chat_vip_red_packet_info`");
      _db.execSQL("DELETE FROM `chat_gift_red_packet_info`");
      // Reached only when all fourteen deletes ran without throwing; this mark is what lets
      // endTransaction commit instead of rolling back.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back depending on the mark above; the checkpoint and VACUUM after it run
      // in both cases, so they also follow a failed delete.
      super.endTransaction();
      // A full write-ahead log checkpoint moves the committed deletes into the main database file
      // before VACUUM rebuilds it; the returned cursor is closed at once because only the side
      // effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses to VACUUM inside a transaction, so the rebuild is skipped when the caller
      // still holds an outer transaction on this connection; the rows are still gone, only the
      // file is not shrunk.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Builds the open helper for config: the RoomOpenHelper callback below decides what happens when
  // the file is created, opened, upgraded or validated, while config.sqliteOpenHelperFactory
  // decides which SQLite implementation opens it.
  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The 1 given to Delegate is the schema version. With getAutoMigrations returning nothing,
    // moving to a higher version needs a migration supplied through config, or a destructive
    // fallback that runs dropAllTables and then createAllTables.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      // Runs on a brand-new file; IF NOT EXISTS keeps each statement harmless when it runs again
      // after dropAllTables.
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // user_info: createTime is its only nullable column apart from the autoincrement id, and
        // onValidateSchema expects exactly these nineteen columns with these types and null rules.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userId` INTEGER NOT NULL, `nickname` TEXT NOT NULL, `sex` INTEGER NOT NULL, `age` INTEGER NOT NULL, `birthday` TEXT NOT NULL, `constellation` TEXT NOT NULL, `address` TEXT NOT NULL, `avatar` TEXT NOT NULL, `sign` TEXT NOT NULL, `level` INTEGER NOT NULL, `sLevel` INTEGER NOT NULL, `suffixLevel` INTEGER NOT NULL, `ifGuard` INTEGER NOT NULL, `growUp` INTEGER NOT NULL, `vip` INTEGER NOT NULL, `createTime` TEXT, `actTime` TEXT NOT NULL, `status` INTEGER NOT NULL)");
        // user_tag holds one row per tag with its display strings; all four data columns are NOT
        // NULL, so inserts must supply each of them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_tag` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `tagId` INTEGER NOT NULL, `tagName` TEXT NOT NULL, `background` TEXT NOT NULL, `font` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_info_card` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userId` INTEGER NOT NULL, `showCard` INTEGER NOT NULL, `ownerId` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_article_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `articleId` INTEGER NOT NULL, `userId` INTEGER NOT NULL)");
        // chat_dice_game_info: messageUUid and msgId are both nullable, so a row may carry either
        // identifier, both or neither; only userId is required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_dice_game_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `messageUUid` TEXT, `msgId` INTEGER, `userId` INTEGER NOT NULL)");
        // redPacketId is TEXT in this table, while chat_vip_red_packet_info and
        // chat_gift_red_packet_info store it as INTEGER; the validation blocks keep each table's
        // own type, so the types cannot be swapped on one side only.
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_cash_red_packet_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `redPacketId` TEXT NOT NULL, `redPacketStatus` INTEGER NOT NULL, `userId` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `focus_user` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userId` INTEGER NOT NULL, `otherUserId` INTEGER NOT NULL, `content` TEXT NOT NULL, `isSayHello` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_group_interact_click` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `groupId` TEXT NOT NULL, `userId` INTEGER NOT NULL, `otherUserId` INTEGER NOT NULL, `type` TEXT NOT NULL, `count` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_group_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `groupId` TEXT NOT NULL, `tid` TEXT NOT NULL, `userId` INTEGER NOT NULL, `isSoundOff` INTEGER NOT NULL)");
        // chat_remove_mc and chat_group_remind_join_mc keep their date columns as INTEGER NOT
        // NULL, so each row needs a numeric value there.
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_remove_mc` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userId` INTEGER NOT NULL, `groupId` TEXT NOT NULL, `date` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_group_overdue` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `groupId` TEXT NOT NULL, `userId` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_group_remind_join_mc` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userId` INTEGER NOT NULL, `ownerDate` INTEGER NOT NULL, `vipDate` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_vip_red_packet_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `redPacketId` INTEGER NOT NULL, `redPacketStatus` INTEGER NOT NULL, `userId` INTEGER NOT NULL)");
        // chat_gift_red_packet_info is the widest red packet table, adding sender id, name and
        // avatar to the packet id, status and owning userId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_gift_red_packet_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `redPacketId` INTEGER NOT NULL, `redPacketStatus` INTEGER NOT NULL, `senderId` INTEGER NOT NULL, `senderName` TEXT NOT NULL, `senderAvatar` TEXT NOT NULL, `userId` INTEGER NOT NULL)");
        // Room's own bookkeeping table, created after the fourteen data tables and never dropped
        // by dropAllTables below.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single bookkeeping row even if this runs again; the hash
        // written here is the first hash string passed to RoomOpenHelper at the end of this
        // delegate, so the two must change together.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '74622900e8dc52faa85e76de76405d79')");
      }

      // Runs for a destructive migration: removes the fourteen data tables, using IF EXISTS so a
      // table already missing raises no error, and then notifies the registered callbacks.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `user_info`");
        db.execSQL("DROP TABLE IF EXISTS `user_tag`");
        db.execSQL("DROP TABLE IF EXISTS `user_info_card`");
        db.execSQL("DROP TABLE IF EXISTS `chat_article_info`");
        db.execSQL("DROP TABLE IF EXISTS `chat_dice_game_info`");
        db.execSQL("DROP TABLE IF EXISTS `chat_cash_red_packet_info`");
        db.execSQL("DROP TABLE IF EXISTS `focus_user`");
        db.execSQL("DROP TABLE IF EXISTS `chat_group_interact_click`");
        db.execSQL("DROP TABLE IF EXISTS `chat_group_info`");
        db.execSQL("DROP TABLE IF EXISTS `chat_remove_mc`");
        db.execSQL("DROP TABLE IF EXISTS `chat_group_overdue`");
        db.execSQL("DROP TABLE IF EXISTS `chat_group_remind_join_mc`");
        db.execSQL("DROP TABLE IF EXISTS `chat_vip_red_packet_info`");
        db.execSQL("DROP TABLE IF EXISTS `chat_gift_red_packet_info`");
        // mCallbacks is read once into a local so the null check and the loop see the same list;
        // the check covers a database built without callbacks.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Callbacks hear of the destructive migration only after every table is gone, so they
            // observe the emptied database.
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Called for a newly created file after createAllTables; all it does is forward the event to
      // the registered callbacks.
      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Called each time the file is opened, after any create or migration step.
      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The connection is stored and the invalidation tracker is set up on it before any
        // callback runs, so callbacks' onOpen already sees an initialized database object.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Runs before migrations; removes any FTS sync triggers Room has placed on this database.
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // For each table, builds the expected TableInfo from literal columns and compares it with
      // TableInfo.read from the opened file. The first mismatch returns a failed result whose
      // message names the table, its entity class and the expected and found shapes; the tables
      // after it are not checked.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          final SupportSQLiteDatabase db) {
        // TableInfo.Column takes the name, declared type, a not-null flag, the primary key
        // position (1 for id, 0 for other columns), a default value (none here) and its origin.
        // The map capacity 19 equals the column count of user_info.
        final HashMap<String, TableInfo.Column> _columnsUserInfo = new HashMap<String, TableInfo.Column>(19);
        // id is marked nullable because createAllTables declares it INTEGER PRIMARY KEY
        // AUTOINCREMENT without NOT NULL, which is how the file reports it back.
        _columnsUserInfo.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("nickname", new TableInfo.Column("nickname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("sex", new TableInfo.Column("sex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("age", new TableInfo.Column("age", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("birthday", new TableInfo.Column("birthday", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("constellation", new TableInfo.Column("constellation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("sign", new TableInfo.Column("sign", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("sLevel", new TableInfo.Column("sLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("suffixLevel", new TableInfo.Column("suffixLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("ifGuard", new TableInfo.Column("ifGuard", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("growUp", new TableInfo.Column("growUp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("vip", new TableInfo.Column("vip", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // createTime is the only nullable data column, matching its lack of NOT NULL in
        // createAllTables; changing one side alone makes every open fail validation.
        _columnsUserInfo.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("actTime", new TableInfo.Column("actTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key and index sets: a file whose user_info carried an index or a foreign
        // key would not compare equal and would fail validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserInfo = new TableInfo("user_info", _columnsUserInfo, _foreignKeysUserInfo, _indicesUserInfo);
        final TableInfo _existingUserInfo = TableInfo.read(db, "user_info");
        // Example: a file whose user_info lacks the status column reads back with 18 columns,
        // equals is false, and the result carries the 19-column expectation beside the 18 columns
        // found.
        if (!_infoUserInfo.equals(_existingUserInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "user_info(com.zhy.qianyan.core.data.database.entity.UserInfoEntity).\n"
                  + " Expected:\n" + _infoUserInfo + "\n"
                  + " Found:\n" + _existingUserInfo);
        }
        // user_tag is checked only after user_info passed; a mismatch here reports user_tag alone.
        final HashMap<String, TableInfo.Column> _columnsUserTag = new HashMap<String, TableInfo.Column>(5);
        _columnsUserTag.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTag.put("tagId", new TableInfo.Column("tagId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTag.put("tagName", new TableInfo.Column("tagName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTag.put("background", new TableInfo.Column("background", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTag.put("font", new TableInfo.Column("font", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserTag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserTag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserTag = new TableInfo("user_tag", _columnsUserTag, _foreignKeysUserTag, _indicesUserTag);
        // TableInfo.read inspects the live table by name; a table missing from the file does not
        // match the expected info, so validation fails.
        final TableInfo _existingUserTag = TableInfo.read(db, "user_tag");
        if (!_infoUserTag.equals(_existingUserTag)) {
          return new RoomOpenHelper.ValidationResult(false, "user_tag(com.zhy.qianyan.core.data.database.entity.UserTagEntity).\n"
                  + " Expected:\n" + _infoUserTag + "\n"
                  + " Found:\n" + _existingUserTag);
        }
        // user_info_card expects four non-null integer columns besides id; capacity 4 again equals
        // the column count.
        final HashMap<String, TableInfo.Column> _columnsUserInfoCard = new HashMap<String, TableInfo.Column>(4);
        _columnsUserInfoCard.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfoCard.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfoCard.put("showCard", new TableInfo.Column("showCard", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfoCard.put("ownerId", new TableInfo.Column("ownerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserInfoCard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserInfoCard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserInfoCard = new TableInfo("user_info_card", _columnsUserInfoCard, _foreignKeysUserInfoCard, _indicesUserInfoCard);
        final TableInfo _existingUserInfoCard = TableInfo.read(db, "user_info_card");
        if (!_infoUserInfoCard.equals(_existingUserInfoCard)) {
          return new RoomOpenHelper.ValidationResult(false, "user_info_card(com.zhy.qianyan.core.data.database.entity.UserInfoCardEntity).\n"
                  + " Expected:\n" + _infoUserInfoCard + "\n"
                  + " Found:\n" + _existingUserInfoCard);
        }
        // chat_article_info has just three columns, so its map is sized 3.
        final HashMap<String, TableInfo.Column> _columnsChatArticleInfo = new HashMap<String, TableInfo.Column>(3);
        _columnsChatArticleInfo.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatArticleInfo.put("articleId", new TableInfo.Column("articleId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatArticleInfo.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatArticleInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatArticleInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatArticleInfo = new TableInfo("chat_article_info", _columnsChatArticleInfo, _foreignKeysChatArticleInfo, _indicesChatArticleInfo);
        final TableInfo _existingChatArticleInfo = TableInfo.read(db, "chat_article_info");
        if (!_infoChatArticleInfo.equals(_existingChatArticleInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_article_info(com.zhy.qianyan.core.data.database.entity.ChatArticleInfoEntity).\n"
                  + " Expected:\n" + _infoChatArticleInfo + "\n"
                  + " Found:\n" + _existingChatArticleInfo);
        }
        // This block mirrors the nullable messageUUid and msgId columns of chat_dice_game_info by
        // passing false as their not-null flag.
        final HashMap<String, TableInfo.Column> _columnsChatDiceGameInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsChatDiceGameInfo.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatDiceGameInfo.put("messageUUid", new TableInfo.Column("messageUUid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatDiceGameInfo.put("msgId", new TableInfo.Column("msgId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatDiceGameInfo.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatDiceGameInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatDiceGameInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatDiceGameInfo = new TableInfo("chat_dice_game_info", _columnsChatDiceGameInfo, _foreignKeysChatDiceGameInfo, _indicesChatDiceGameInfo);
        final TableInfo _existingChatDiceGameInfo = TableInfo.read(db, "chat_dice_game_info");
        if (!_infoChatDiceGameInfo.equals(_existingChatDiceGameInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_dice_game_info(com.zhy.qianyan.core.data.database.entity.ChatDiceGameInfoEntity).\n"
                  + " Expected:\n" + _infoChatDiceGameInfo + "\n"
                  + " Found:\n" + _existingChatDiceGameInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsChatCashRedPacketInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsChatCashRedPacketInfo.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Expected type TEXT here; the file must store redPacketId as TEXT for this table to
        // validate, unlike the two other red packet tables.
        _columnsChatCashRedPacketInfo.put("redPacketId", new TableInfo.Column("redPacketId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatCashRedPacketInfo.put("redPacketStatus", new TableInfo.Column("redPacketStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatCashRedPacketInfo.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatCashRedPacketInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatCashRedPacketInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatCashRedPacketInfo = new TableInfo("chat_cash_red_packet_info", _columnsChatCashRedPacketInfo, _foreignKeysChatCashRedPacketInfo, _indicesChatCashRedPacketInfo);
        final TableInfo _existingChatCashRedPacketInfo = TableInfo.read(db, "chat_cash_red_packet_info");
        if (!_infoChatCashRedPacketInfo.equals(_existingChatCashRedPacketInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_cash_red_packet_info(com.zhy.qianyan.core.data.database.entity.ChatCashRedPacketInfoEntity).\n"
                  + " Expected:\n" + _infoChatCashRedPacketInfo + "\n"
                  + " Found:\n" + _existingChatCashRedPacketInfo);
        }
        // focus_user expects five columns including the TEXT content and the integer isSayHello
        // flag, all non-null except id.
        final HashMap<String, TableInfo.Column> _columnsFocusUser = new HashMap<String, TableInfo.Column>(5);
        _columnsFocusUser.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFocusUser.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFocusUser.put("otherUserId", new TableInfo.Column("otherUserId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFocusUser.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFocusUser.put("isSayHello", new TableInfo.Column("isSayHello", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFocusUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFocusUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFocusUser = new TableInfo("focus_user", _columnsFocusUser, _foreignKeysFocusUser, _indicesFocusUser);
        final TableInfo _existingFocusUser = TableInfo.read(db, "focus_user");
        if (!_infoFocusUser.equals(_existingFocusUser)) {
          return new RoomOpenHelper.ValidationResult(false, "focus_user(com.zhy.qianyan.core.data.database.entity.FocusUserEntity).\n"
                  + " Expected:\n" + _infoFocusUser + "\n"
                  + " Found:\n" + _existingFocusUser);
        }
        // chat_group_interact_click expects six columns; groupId and type are TEXT, the rest
        // integers.
        final HashMap<String, TableInfo.Column> _columnsChatGroupInteractClick = new HashMap<String, TableInfo.Column>(6);
        _columnsChatGroupInteractClick.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatGroupInteractClick.put("groupId", new TableInfo.Column("groupId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatGroupInteractClick.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatGroupInteractClick.put("otherUserId", new TableInfo.Column("otherUserId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatGroupInteractClick.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatGroupInteractClick.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatGroupInteractClick = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatGroupInteractClick = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatGroupInteractClick = new TableInfo("chat_group_interact_click", _columnsChatGroupInteractClick, _foreignKeysChatGroupInteractClick, _indicesChatGroupInteractClick);
        final TableInfo _existingChatGroupInteractClick = TableInfo.read(db, "chat_group_interact_click");
        if (!_infoChatGroupInteractClick.equals(_existingChatGroupInteractClick)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_group_interact_click(com.zhy.qianyan.core.data.database.entity.ChatGroupInteractClickEntity).\n"
                  + " Expected:\n" + _infoChatGroupInteractClick + "\n"
                  + " Found:\n" + _existingChatGroupInteractClick);
        }
        // chat_group_info expects its two TEXT identifiers, groupId and tid, both non-null.
        final HashMap<String, TableInfo.Column> _columnsChatGroupInfo = new HashMap<String, TableInfo.Column>(5);
        _columnsChatGroupInfo.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatGroupInfo.put("groupId", new TableInfo.Column("groupId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatGroupInfo.put("tid", new TableInfo.Column("tid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatGroupInfo.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatGroupInfo.put("isSoundOff", new TableInfo.Column("isSoundOff", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatGroupInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatGroupInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatGroupInfo = new TableInfo("chat_group_info", _columnsChatGroupInfo, _foreignKeysChatGroupInfo, _indicesChatGroupInfo);
        final TableInfo _existingChatGroupInfo = TableInfo.read(db, "chat_group_info");
        if (!_infoChatGroupInfo.equals(_existingChatGroupInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_group_info(com.zhy.qianyan.core.data.database.entity.ChatGroupInfoEntity).\n"
                  + " Expected:\n" + _infoChatGroupInfo + "\n"
                  + " Found:\n" + _existingChatGroupInfo);
        }
        // chat_remove_mc's date column is expected as INTEGER NOT NULL, matching createAllTables.
        final HashMap<String, TableInfo.Column> _columnsChatRemoveMc = new HashMap<String, TableInfo.Column>(4);
        _columnsChatRemoveMc.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRemoveMc.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRemoveMc.put("groupId", new TableInfo.Column("groupId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRemoveMc.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatRemoveMc = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatRemoveMc = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatRemoveMc = new TableInfo("chat_remove_mc", _columnsChatRemoveMc, _foreignKeysChatRemoveMc, _indicesChatRemoveMc);
        final TableInfo _existingChatRemoveMc = TableInfo.read(db, "chat_remove_mc");
        if (!_infoChatRemoveMc.equals(_existingChatRemoveMc)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_remove_mc(com.zhy.qianyan.core.data.database.entity.ChatRemoveMCEntity).\n"
                  + " Expected:\n" + _infoChatRemoveMc + "\n"
                  + " Found:\n" + _existingChatRemoveMc);
        }
        // chat_group_overdue is the smallest group table: id, groupId and userId.
        final HashMap<String, TableInfo.Column> _columnsChatGroupOverdue = new HashMap<String, TableInfo.Column>(3);
        _columnsChatGroupOverdue.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatGroupOverdue.put("groupId", new TableInfo.Column("groupId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatGroupOverdue.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatGroupOverdue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatGroupOverdue = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatGroupOverdue = new TableInfo("chat_group_overdue", _columnsChatGroupOverdue, _foreignKeysChatGroupOverdue, _indicesChatGroupOverdue);
        final TableInfo _existingChatGroupOverdue = TableInfo.read(db, "chat_group_overdue");
        if (!_infoChatGroupOverdue.equals(_existingChatGroupOverdue)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_group_overdue(com.zhy.qianyan.core.data.database.entity.ChatGroupOverdueEntity).\n"
                  + " Expected:\n" + _infoChatGroupOverdue + "\n"
                  + " Found:\n" + _existingChatGroupOverdue);
        }
        // chat_group_remind_join_mc expects ownerDate and vipDate as non-null integers.
        final HashMap<String, TableInfo.Column> _columnsChatGroupRemindJoinMc = new HashMap<String, TableInfo.Column>(4);
        _columnsChatGroupRemindJoinMc.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatGroupRemindJoinMc.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatGroupRemindJoinMc.put("ownerDate", new TableInfo.Column("ownerDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatGroupRemindJoinMc.put("vipDate", new TableInfo.Column("vipDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatGroupRemindJoinMc = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatGroupRemindJoinMc = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatGroupRemindJoinMc = new TableInfo("chat_group_remind_join_mc", _columnsChatGroupRemindJoinMc, _foreignKeysChatGroupRemindJoinMc, _indicesChatGroupRemindJoinMc);
        final TableInfo _existingChatGroupRemindJoinMc = TableInfo.read(db, "chat_group_remind_join_mc");
        if (!_infoChatGroupRemindJoinMc.equals(_existingChatGroupRemindJoinMc)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_group_remind_join_mc(com.zhy.qianyan.core.data.database.entity.ChatGroupRemindJoinMCEntity).\n"
                  + " Expected:\n" + _infoChatGroupRemindJoinMc + "\n"
                  + " Found:\n" + _existingChatGroupRemindJoinMc);
        }
        final HashMap<String, TableInfo.Column> _columnsChatVipRedPacketInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsChatVipRedPacketInfo.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Expected type INTEGER here, unlike chat_cash_red_packet_info; the vip and gift tables
        // agree on it.
        _columnsChatVipRedPacketInfo.put("redPacketId", new TableInfo.Column("redPacketId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatVipRedPacketInfo.put("redPacketStatus", new TableInfo.Column("redPacketStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatVipRedPacketInfo.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatVipRedPacketInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatVipRedPacketInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatVipRedPacketInfo = new TableInfo("chat_vip_red_packet_info", _columnsChatVipRedPacketInfo, _foreignKeysChatVipRedPacketInfo, _indicesChatVipRedPacketInfo);
        final TableInfo _existingChatVipRedPacketInfo = TableInfo.read(db, "chat_vip_red_packet_info");
        if (!_infoChatVipRedPacketInfo.equals(_existingChatVipRedPacketInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_vip_red_packet_info(com.zhy.qianyan.core.data.database.entity.ChatVipRedPacketInfoEntity).\n"
                  + " Expected:\n" + _infoChatVipRedPacketInfo + "\n"
                  + " Found:\n" + _existingChatVipRedPacketInfo);
        }
        // The gift red packet table is checked last, with seven columns, so its map is sized 7.
        final HashMap<String, TableInfo.Column> _columnsChatGiftRedPacketInfo = new HashMap<String, TableInfo.Column>(7);
        _columnsChatGiftRedPacketInfo.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatGiftRedPacketInfo.put("redPacketId", new TableInfo.Column("redPacketId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatGiftRedPacketInfo.put("redPacketStatus", new TableInfo.Column("redPacketStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatGiftRedPacketInfo.put("senderId", new TableInfo.Column("senderId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatGiftRedPacketInfo.put("senderName", new TableInfo.Column("senderName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatGiftRedPacketInfo.put("senderAvatar", new TableInfo.Column("senderAvatar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatGiftRedPacketInfo.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatGiftRedPacketInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatGiftRedPacketInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatGiftRedPacketInfo = new TableInfo("chat_gift_red_packet_info", _columnsChatGiftRedPacketInfo, _foreignKeysChatGiftRedPacketInfo, _indicesChatGiftRedPacketInfo);
        final TableInfo _existingChatGiftRedPacketInfo = TableInfo.read(db, "chat_gift_red_packet_info");
        if (!_infoChatGiftRedPacketInfo.equals(_existingChatGiftRedPacketInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_gift_red_packet_info(com.zhy.qianyan.core.data.database.entity.ChatGiftRedPacketInfoEntity).\n"
                  + " Expected:\n" + _infoChatGiftRedPacketInfo + "\n"
                  + " Found:\n" + _existingChatGiftRedPacketInfo);
        }
        // Reached only when all fourteen tables matched their expected shape; a null message marks
        // success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "74622900e8dc52faa85e76de76405d79", "8b70fcc058f55e3b60f93eae75988062");
    // The configuration carries the context, the file name from config and the callback above; a
    // null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory chosen in config picks the SQLite implementation; this class never opens the
    // file itself, the returned helper does when a connection is first requested.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Returns a fresh empty list on each call: no automatic migrations exist, so any upgrade depends
  // only on migrations given through config or on the destructive fallback.
  @Override
  public final List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<>();
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // An empty set: no AutoMigrationSpec classes are required, which matches the empty
    // auto-migration list above.
    final HashSet<Class<? extends AutoMigrationSpec>> _typeConvertersSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _typeConvertersSet;
  }

  // Maps each DAO interface to the type converter classes it needs; both lists are empty, so
  // neither DAO asks config for converters.
  @Override
  protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _daoMap = new HashMap<Class<?>, List<Class<?>>>();
    _daoMap.put(UserRepository.class, Collections.<Class<?>>emptyList());
    _daoMap.put(ChatDao.class, Collections.<Class<?>>emptyList());
    return _daoMap;
  }

  // Double-checked locking: the unlocked read serves every call after the first, and the second
  // check inside synchronized(this) stops two threads that both saw null from each building an
  // IMChatDao_Impl. Every call then returns the same instance.
  @Override
  public final ChatDao getChatDao() {
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          userDao = new IMChatDao_Impl(this);
        }
        return userDao;
      }
    }
  }

  // Same lazy pattern as getChatDao, guarded by the same lock on this, so the two getters never
  // build their DAOs at the same moment and every caller shares one UserInfoDaoImpl.
  @Override
  public final UserRepository getMessageDao() {
    if (chatDao != null) {
      return chatDao;
    } else {
      synchronized(this) {
        if(chatDao == null) {
          chatDao = new UserInfoDaoImpl(this);
        }
        return chatDao;
      }
    }
  }
}
