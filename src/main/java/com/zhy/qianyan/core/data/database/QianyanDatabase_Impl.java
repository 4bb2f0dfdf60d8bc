package com.zhy.qianyan.core.data.database;

import database.dao.AccountDaoImpl;
import database.dao.AccountUpdater;
import database.dao.DiaryDraftDao;
import database.dao.DiaryDraftDao2;
import database.dao.DiaryRepository;
import database.dao.NotInterestDao;
import database.dao.NotInterestDaoImpl;
import database.dao.ScrapDraftDao;
import database.dao.ScrapDraftDaoImpl;
import database.dao.SearchRecordDao;
import database.dao.SearchRecordSaver;
import database.dao.TeenagerModeDiaryDaoImpl;

import Y0.f_2;
import Y0.l_2;
import Y0.o_2;
import Y0.r_2;

import app.database.util.c_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One lazily created instance is kept per DAO, and the seven-table schema is described here:
 * creation SQL in a, drops in b and the expected column layout in f.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class QianyanDatabase_Impl extends QianyanDatabase {
  // volatile is what the unlocked null check in each getter relies on. Without it, a thread could
  // see a non-null reference to a DAO whose construction it has not yet seen.
  public volatile AccountDaoImpl accountDao;

  public volatile DiaryDraftDao2 diaryDraftDao;

  public volatile SearchRecordDao searchRecordDao;

  public volatile ScrapDraftDaoImpl notInterestDao;

  public volatile NotInterestDaoImpl scrapDraftDao;

  public volatile TeenagerModeDiaryDaoImpl teenagerModeDiaryDao;

  @Override
  public l_2 d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These seven names are the same seven tables that a creates and b drops. A table added to one
    // of these lists belongs in all three.
    return new l_2(this, _shadowTablesMap, _viewTables, "qianyan","account","diary_draft","search_record","scrap_draft","not_interest","teenager_mode_diary");
  }

  @Override
  public d1.b_2 e(final f_2 config) {
    // a creates the seven tables plus room_master_table, b drops the seven, and f compares each
    // table against the columns listed there.
    final r_2.a_2 _totalDelegate = new r_2.a_2(5) {
      @Override
      public void a(final e1.c_2 db) {
        db.R("CREATE TABLE IF NOT EXISTS `qianyan` (`id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // userId has no AUTOINCREMENT, so the caller supplies it, and a second row with the same
        // userId violates the primary key. Only job, vipExpireDate, phone, imToken, isGuard and
        // every userGold_, rank_ and worldSkin_ column may hold null, and the check in f expects
        // exactly this split.
        db.R("CREATE TABLE IF NOT EXISTS `account` (`userId` INTEGER NOT NULL, `avatar` TEXT NOT NULL, `sex` INTEGER NOT NULL, `sign` TEXT NOT NULL, `nickname` TEXT NOT NULL, `tags` TEXT NOT NULL, `age` INTEGER NOT NULL, `birthday` TEXT NOT NULL, `constellation` TEXT NOT NULL, `address` TEXT NOT NULL, `job` TEXT, `level` INTEGER NOT NULL, `suffixLevel` INTEGER NOT NULL, `sLevel` INTEGER NOT NULL, `vip` INTEGER NOT NULL, `permanentVip` INTEGER NOT NULL, `vipExpireDate` TEXT, `phone` TEXT, `isBindPhone` INTEGER NOT NULL, `phoneStatus` INTEGER NOT NULL, `gesturePassword` TEXT NOT NULL, `imToken` TEXT, `diaryNum` INTEGER NOT NULL, `allDiaryNum` INTEGER NOT NULL, `sheetNum` INTEGER NOT NULL, `likeNum` INTEGER NOT NULL, `focusNum` INTEGER NOT NULL, `focusEoNum` INTEGER NOT NULL, `balance` INTEGER NOT NULL, `blackUserIdList` TEXT NOT NULL, `isGuard` INTEGER, `loginSign` TEXT NOT NULL, `wechatBind` INTEGER NOT NULL, `wechatNickname` TEXT NOT NULL, `qqBind` INTEGER NOT NULL, `qqNickname` TEXT NOT NULL, `huaweiBind` INTEGER NOT NULL, `huaweiNickname` TEXT NOT NULL, `hasClub` INTEGER NOT NULL, `growUp` INTEGER NOT NULL, `lightStatus` INTEGER NOT NULL, `authStatus` INTEGER NOT NULL, `teenagerMode` INTEGER NOT NULL, `hasTeenagerPassword` INTEGER NOT NULL, `teenagerModeDiaryNumSum` INTEGER NOT NULL, `teenagerModeDiaryNum` INTEGER NOT NULL, `isTeenager` INTEGER NOT NULL, `hasInviteCode` INTEGER NOT NULL, `ipAddress` TEXT NOT NULL, `currentLoggedIn` INTEGER NOT NULL, `userGold_status` INTEGER, `userGold_balance` INTEGER, `userGold_candyBalance` INTEGER, `userGold_newBalance` INTEGER, `userGold_rewardBalance` INTEGER, `rank_srank` INTEGER, `rank_rank` INTEGER, `rank_name` TEXT, `rank_growup` INTEGER, `rank_suffixRank` INTEGER, `rank_invite` INTEGER, `rank_rankBase` INTEGER, `rank_fans` INTEGER, `rank_buys` INTEGER, `worldSkin_skinId` INTEGER, `worldSkin_url` TEXT, `worldSkin_goodsId` INTEGER, `worldSkin_skinName` TEXT, `worldSkin_previewImg` TEXT, `worldSkin_useId` INTEGER, `worldSkin_createTime` TEXT, `worldSkin_modifyTime` TEXT, PRIMARY KEY(`userId`))");
        // With AUTOINCREMENT, SQLite never reuses an id after its row is deleted, even when the
        // deleted row held the highest id.
        db.R("CREATE TABLE IF NOT EXISTS `diary_draft` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `content` TEXT NOT NULL, `isPrivate` INTEGER NOT NULL, `moodValue` INTEGER NOT NULL, `moodColor` TEXT NOT NULL, `address` TEXT NOT NULL, `weather` INTEGER NOT NULL, `tags` TEXT NOT NULL, `tagIds` TEXT NOT NULL, `translate` INTEGER NOT NULL, `pictures` TEXT NOT NULL, `voicePath` TEXT NOT NULL, `voiceContent` TEXT NOT NULL, `voiceDuration` INTEGER NOT NULL, `state` INTEGER NOT NULL, `mentionList` TEXT NOT NULL)");
        // word has no unique constraint, so the same word can be stored in several rows.
        db.R("CREATE TABLE IF NOT EXISTS `search_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `word` TEXT NOT NULL, `ts` INTEGER NOT NULL)");
        db.R("CREATE TABLE IF NOT EXISTS `scrap_draft` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `bookId` INTEGER NOT NULL, `scrap` TEXT NOT NULL, `modifyDate` INTEGER NOT NULL)");
        // There is no unique constraint over objType, objId and userId, so the same combination
        // can be stored more than once.
        db.R("CREATE TABLE IF NOT EXISTS `not_interest` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `objType` INTEGER NOT NULL, `objId` INTEGER NOT NULL, `userId` INTEGER NOT NULL)");
        db.R("CREATE TABLE IF NOT EXISTS `teenager_mode_diary` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `content` TEXT NOT NULL, `moodValue` INTEGER NOT NULL, `moodColor` TEXT NOT NULL, `address` TEXT NOT NULL, `weather` INTEGER NOT NULL, `pictures` TEXT NOT NULL, `voicePath` TEXT NOT NULL, `voiceContent` TEXT NOT NULL, `voiceDuration` INTEGER NOT NULL, `createTime` INTEGER NOT NULL)");
        // room_master_table is created here but b never drops it, so it survives when the seven
        // data tables are dropped.
        db.R("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps room_master_table at a single row, so running
        // creation again overwrites the stored hash instead of adding a second row. The hash
        // literal here must stay equal to the first one passed when the helper is built below.
        db.R("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '48129f451bc0ed40d58726dfe352ed59')");
      }

      @Override
      public void b(final e1.c_2 db) {
        // This removes every data table along with its rows. No table has foreign keys (every
        // foreign-key set in f is empty), so the order of these drops does not matter.
        db.R("DROP TABLE IF EXISTS `qianyan`");
        db.R("DROP TABLE IF EXISTS `account`");
        db.R("DROP TABLE IF EXISTS `diary_draft`");
        db.R("DROP TABLE IF EXISTS `search_record`");
        db.R("DROP TABLE IF EXISTS `scrap_draft`");
        db.R("DROP TABLE IF EXISTS `not_interest`");
        db.R("DROP TABLE IF EXISTS `teenager_mode_diary`");
        // g may be null, and then no callback is visited.
        final List<? extends o_2.b_2> _callbacks = QianyanDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (o_2.b_2 _callback : _callbacks) {
            _callback.getClass();
          }
        }
      }

      @Override
      public void c(final e1.c_2 db) {
        final List<? extends o_2.b_2> _callbacks = QianyanDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (o_2.b_2 _callback : _callbacks) {
            _callback.getClass();
          }
        }
      }

      @Override
      public void d(final e1.c_2 db) {
        QianyanDatabase_Impl.this.a = db;
        QianyanDatabase_Impl.this.k(db);
        final List<? extends o_2.b_2> _callbacks = QianyanDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (o_2.b_2 _callback : _callbacks) {
            _callback.getClass();
          }
        }
      }

      @Override
      public void e(final e1.c_2 db) {
        b1.b_2.a(db);
      }

      // Compares every table found in the database with the expected schema
      @Override
      public r_2.b_2 f(final e1.c_2 db) {
        // Tables are checked one at a time in creation order. The first mismatch returns a failed
        // result that names the entity class and prints both the expected and the found
        // description, and the tables after it are not examined.
        final HashMap<String, c_2.a_2> _columnsQianyan = new HashMap<String, c_2.a_2>(1);
        // Each entry mirrors its CREATE statement. The boolean is true exactly where the column is
        // declared NOT NULL; id has no NOT NULL, so it is false. The fourth argument is 1 only on
        // the primary-key column and 0 on every other column.
        _columnsQianyan.put("id", new c_2.a_2("id", "INTEGER", false, 1, null, 1));
        final HashSet _foreignKeysQianyan = new HashSet(0);
        final HashSet _indicesQianyan = new HashSet(0);
        final c_2 _infoQianyan = new c_2("qianyan", _columnsQianyan, _foreignKeysQianyan, _indicesQianyan);
        final c_2 _existingQianyan = c_2.a(db, "qianyan");
        if (!_infoQianyan.equals(_existingQianyan)) {
          return new r_2.b_2(false, "qianyan(com.zhy.qianyan.core.data.database.entity.QianyanEntity).\n"
                  + " Expected:\n" + _infoQianyan + "\n"
                  + " Found:\n" + _existingQianyan);
        }
        // Capacity 72 is the number of account columns put below. A column added to the CREATE
        // statement without a matching entry here, or the reverse, makes this comparison fail for
        // the account table.
        final HashMap<String, c_2.a_2> _columnsAccount = new HashMap<String, c_2.a_2>(72);
        _columnsAccount.put("userId", new c_2.a_2("userId", "INTEGER", true, 1, null, 1));
        _columnsAccount.put("avatar", new c_2.a_2("avatar", "TEXT", true, 0, null, 1));
        _columnsAccount.put("sex", new c_2.a_2("sex", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("sign", new c_2.a_2("sign", "TEXT", true, 0, null, 1));
        _columnsAccount.put("nickname", new c_2.a_2("nickname", "TEXT", true, 0, null, 1));
        _columnsAccount.put("tags", new c_2.a_2("tags", "TEXT", true, 0, null, 1));
        _columnsAccount.put("age", new c_2.a_2("age", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("birthday", new c_2.a_2("birthday", "TEXT", true, 0, null, 1));
        _columnsAccount.put("constellation", new c_2.a_2("constellation", "TEXT", true, 0, null, 1));
        _columnsAccount.put("address", new c_2.a_2("address", "TEXT", true, 0, null, 1));
        _columnsAccount.put("job", new c_2.a_2("job", "TEXT", false, 0, null, 1));
        _columnsAccount.put("level", new c_2.a_2("level", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("suffixLevel", new c_2.a_2("suffixLevel", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("sLevel", new c_2.a_2("sLevel", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("vip", new c_2.a_2("vip", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("permanentVip", new c_2.a_2("permanentVip", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("vipExpireDate", new c_2.a_2("vipExpireDate", "TEXT", false, 0, null, 1));
        _columnsAccount.put("phone", new c_2.a_2("phone", "TEXT", false, 0, null, 1));
        _columnsAccount.put("isBindPhone", new c_2.a_2("isBindPhone", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("phoneStatus", new c_2.a_2("phoneStatus", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("gesturePassword", new c_2.a_2("gesturePassword", "TEXT", true, 0, null, 1));
        _columnsAccount.put("imToken", new c_2.a_2("imToken", "TEXT", false, 0, null, 1));
        _columnsAccount.put("diaryNum", new c_2.a_2("diaryNum", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("allDiaryNum", new c_2.a_2("allDiaryNum", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("sheetNum", new c_2.a_2("sheetNum", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("likeNum", new c_2.a_2("likeNum", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("focusNum", new c_2.a_2("focusNum", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("focusEoNum", new c_2.a_2("focusEoNum", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("balance", new c_2.a_2("balance", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("blackUserIdList", new c_2.a_2("blackUserIdList", "TEXT", true, 0, null, 1));
        _columnsAccount.put("isGuard", new c_2.a_2("isGuard", "INTEGER", false, 0, null, 1));
        _columnsAccount.put("loginSign", new c_2.a_2("loginSign", "TEXT", true, 0, null, 1));
        _columnsAccount.put("wechatBind", new c_2.a_2("wechatBind", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("wechatNickname", new c_2.a_2("wechatNickname", "TEXT", true, 0, null, 1));
        _columnsAccount.put("qqBind", new c_2.a_2("qqBind", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("qqNickname", new c_2.a_2("qqNickname", "TEXT", true, 0, null, 1));
        _columnsAccount.put("huaweiBind", new c_2.a_2("huaweiBind", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("huaweiNickname", new c_2.a_2("huaweiNickname", "TEXT", true, 0, null, 1));
        _columnsAccount.put("hasClub", new c_2.a_2("hasClub", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("growUp", new c_2.a_2("growUp", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("lightStatus", new c_2.a_2("lightStatus", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("authStatus", new c_2.a_2("authStatus", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("teenagerMode", new c_2.a_2("teenagerMode", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("hasTeenagerPassword", new c_2.a_2("hasTeenagerPassword", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("teenagerModeDiaryNumSum", new c_2.a_2("teenagerModeDiaryNumSum", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("teenagerModeDiaryNum", new c_2.a_2("teenagerModeDiaryNum", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("isTeenager", new c_2.a_2("isTeenager", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("hasInviteCode", new c_2.a_2("hasInviteCode", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("ipAddress", new c_2.a_2("ipAddress", "TEXT", true, 0, null, 1));
        _columnsAccount.put("currentLoggedIn", new c_2.a_2("currentLoggedIn", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("userGold_status", new c_2.a_2("userGold_status", "INTEGER", false, 0, null, 1));
        _columnsAccount.put("userGold_balance", new c_2.a_2("userGold_balance", "INTEGER", false, 0, null, 1));
        _columnsAccount.put("userGold_candyBalance", new c_2.a_2("userGold_candyBalance", "INTEGER", false, 0, null, 1));
        _columnsAccount.put("userGold_newBalance", new c_2.a_2("userGold_newBalance", "INTEGER", false, 0, null, 1));
        _columnsAccount.put("userGold_rewardBalance", new c_2.a_2("userGold_rewardBalance", "INTEGER", false, 0, null, 1));
        _columnsAccount.put("rank_srank", new c_2.a_2("rank_srank", "INTEGER", false, 0, null, 1));
        _columnsAccount.put("rank_rank", new c_2.a_2("rank_rank", "INTEGER", false, 0, null, 1));
        _columnsAccount.put("rank_name", new c_2.a_2("rank_name", "TEXT", false, 0, null, 1));
        _columnsAccount.put("rank_growup", new c_2.a_2("rank_growup", "INTEGER", false, 0, null, 1));
        _columnsAccount.put("rank_suffixRank", new c_2.a_2("rank_suffixRank", "INTEGER", false, 0, null, 1));
        _columnsAccount.put("rank_invite", new c_2.a_2("rank_invite", "INTEGER", false, 0, null, 1));
        _columnsAccount.put("rank_rankBase", new c_2.a_2("rank_rankBase", "INTEGER", false, 0, null, 1));
        _columnsAccount.put("rank_fans", new c_2.a_2("rank_fans", "INTEGER", false, 0, null, 1));
        _columnsAccount.put("rank_buys", new c_2.a_2("rank_buys", "INTEGER", false, 0, null, 1));
        _columnsAccount.put("worldSkin_skinId", new c_2.a_2("worldSkin_skinId", "INTEGER", false, 0, null, 1));
        _columnsAccount.put("worldSkin_url", new c_2.a_2("worldSkin_url", "TEXT", false, 0, null, 1));
        _columnsAccount.put("worldSkin_goodsId", new c_2.a_2("worldSkin_goodsId", "INTEGER", false, 0, null, 1));
        _columnsAccount.put("worldSkin_skinName", new c_2.a_2("worldSkin_skinName", "TEXT", false, 0, null, 1));
        _columnsAccount.put("worldSkin_previewImg", new c_2.a_2("worldSkin_previewImg", "TEXT", false, 0, null, 1));
        _columnsAccount.put("worldSkin_useId", new c_2.a_2("worldSkin_useId", "INTEGER", false, 0, null, 1));
        _columnsAccount.put("worldSkin_createTime", new c_2.a_2("worldSkin_createTime", "TEXT", false, 0, null, 1));
        _columnsAccount.put("worldSkin_modifyTime", new c_2.a_2("worldSkin_modifyTime", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysAccount = new HashSet(0);
        final HashSet _indicesAccount = new HashSet(0);
        final c_2 _infoAccount = new c_2("account", _columnsAccount, _foreignKeysAccount, _indicesAccount);
        final c_2 _existingAccount = c_2.a(db, "account");
        if (!_infoAccount.equals(_existingAccount)) {
          return new r_2.b_2(false, "account(com.zhy.qianyan.core.data.database.entity.AccountEntity).\n"
                  + " Expected:\n" + _infoAccount + "\n"
                  + " Found:\n" + _existingAccount);
        }
        // The 16 entries match the 16 diary_draft columns one to one, and the same NOT NULL and
        // primary-key pairing applies.
        final HashMap<String, c_2.a_2> _columnsDiaryDraft = new HashMap<String, c_2.a_2>(16);
        _columnsDiaryDraft.put("id", new c_2.a_2("id", "INTEGER", false, 1, null, 1));
        _columnsDiaryDraft.put("content", new c_2.a_2("content", "TEXT", true, 0, null, 1));
        _columnsDiaryDraft.put("isPrivate", new c_2.a_2("isPrivate", "INTEGER", true, 0, null, 1));
        _columnsDiaryDraft.put("moodValue", new c_2.a_2("moodValue", "INTEGER", true, 0, null, 1));
        _columnsDiaryDraft.put("moodColor", new c_2.a_2("moodColor", "TEXT", true, 0, null, 1));
        _columnsDiaryDraft.put("address", new c_2.a_2("address", "TEXT", true, 0, null, 1));
        _columnsDiaryDraft.put("weather", new c_2.a_2("weather", "INTEGER", true, 0, null, 1));
        _columnsDiaryDraft.put("tags", new c_2.a_2("tags", "TEXT", true, 0, null, 1));
        _columnsDiaryDraft.put("tagIds", new c_2.a_2("tagIds", "TEXT", true, 0, null, 1));
        _columnsDiaryDraft.put("translate", new c_2.a_2("translate", "INTEGER", true, 0, null, 1));
        _columnsDiaryDraft.put("pictures", new c_2.a_2("pictures", "TEXT", true, 0, null, 1));
        _columnsDiaryDraft.put("voicePath", new c_2.a_2("voicePath", "TEXT", true, 0, null, 1));
        _columnsDiaryDraft.put("voiceContent", new c_2.a_2("voiceContent", "TEXT", true, 0, null, 1));
        _columnsDiaryDraft.put("voiceDuration", new c_2.a_2("voiceDuration", "INTEGER", true, 0, null, 1));
        _columnsDiaryDraft.put("state", new c_2.a_2("state", "INTEGER", true, 0, null, 1));
        _columnsDiaryDraft.put("mentionList", new c_2.a_2("mentionList", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysDiaryDraft = new HashSet(0);
        final HashSet _indicesDiaryDraft = new HashSet(0);
        final c_2 _infoDiaryDraft = new c_2("diary_draft", _columnsDiaryDraft, _foreignKeysDiaryDraft, _indicesDiaryDraft);
        final c_2 _existingDiaryDraft = c_2.a(db, "diary_draft");
        if (!_infoDiaryDraft.equals(_existingDiaryDraft)) {
          return new r_2.b_2(false, "diary_draft(com.zhy.qianyan.core.data.database.entity.DiaryDraftEntity).\n"
                  + " Expected:\n" + _infoDiaryDraft + "\n"
                  + " Found:\n" + _existingDiaryDraft);
        }
        final HashMap<String, c_2.a_2> _columnsSearchRecord = new HashMap<String, c_2.a_2>(3);
        _columnsSearchRecord.put("id", new c_2.a_2("id", "INTEGER", false, 1, null, 1));
        _columnsSearchRecord.put("word", new c_2.a_2("word", "TEXT", true, 0, null, 1));
        _columnsSearchRecord.put("ts", new c_2.a_2("ts", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysSearchRecord = new HashSet(0);
        final HashSet _indicesSearchRecord = new HashSet(0);
        final c_2 _infoSearchRecord = new c_2("search_record", _columnsSearchRecord, _foreignKeysSearchRecord, _indicesSearchRecord);
        final c_2 _existingSearchRecord = c_2.a(db, "search_record");
        if (!_infoSearchRecord.equals(_existingSearchRecord)) {
          return new r_2.b_2(false, "search_record(com.zhy.qianyan.core.data.database.entity.SearchRecordEntity).\n"
                  + " Expected:\n" + _infoSearchRecord + "\n"
                  + " Found:\n" + _existingSearchRecord);
        }
        final HashMap<String, c_2.a_2> _columnsScrapDraft = new HashMap<String, c_2.a_2>(4);
        _columnsScrapDraft.put("id", new c_2.a_2("id", "INTEGER", false, 1, null, 1));
        _columnsScrapDraft.put("bookId", new c_2.a_2("bookId", "INTEGER", true, 0, null, 1));
        _columnsScrapDraft.put("scrap", new c_2.a_2("scrap", "TEXT", true, 0, null, 1));
        _columnsScrapDraft.put("modifyDate", new c_2.a_2("modifyDate", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysScrapDraft = new HashSet(0);
        final HashSet _indicesScrapDraft = new HashSet(0);
        final c_2 _infoScrapDraft = new c_2("scrap_draft", _columnsScrapDraft, _foreignKeysScrapDraft, _indicesScrapDraft);
        final c_2 _existingScrapDraft = c_2.a(db, "scrap_draft");
        if (!_infoScrapDraft.equals(_existingScrapDraft)) {
          return new r_2.b_2(false, "scrap_draft(com.zhy.qianyan.core.data.database.entity.ScrapDraftEntity).\n"
                  + " Expected:\n" + _infoScrapDraft + "\n"
                  + " Found:\n" + _existingScrapDraft);
        }
        final HashMap<String, c_2.a_2> _columnsNotInterest = new HashMap<String, c_2.a_2>(4);
        _columnsNotInterest.put("id", new c_2.a_2("id", "INTEGER", false, 1, null, 1));
        _columnsNotInterest.put("objType", new c_2.a_2("objType", "INTEGER", true, 0, null, 1));
        _columnsNotInterest.put("objId", new c_2.a_2("objId", "INTEGER", true, 0, null, 1));
        _columnsNotInterest.put("userId", new c_2.a_2("userId", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysNotInterest = new HashSet(0);
        final HashSet _indicesNotInterest = new HashSet(0);
        final c_2 _infoNotInterest = new c_2("not_interest", _columnsNotInterest, _foreignKeysNotInterest, _indicesNotInterest);
        final c_2 _existingNotInterest = c_2.a(db, "not_interest");
        if (!_infoNotInterest.equals(_existingNotInterest)) {
          return new r_2.b_2(false, "not_interest(com.zhy.qianyan.core.data.database.entity.NotInterestEntity).\n"
                  + " Expected:\n" + _infoNotInterest + "\n"
                  + " Found:\n" + _existingNotInterest);
        }
        // The 11 entries match the 11 teenager_mode_diary columns. Unlike diary_draft, there are
        // no isPrivate, tags, tagIds, translate, state or mentionList columns.
        final HashMap<String, c_2.a_2> _columnsTeenagerModeDiary = new HashMap<String, c_2.a_2>(11);
        _columnsTeenagerModeDiary.put("id", new c_2.a_2("id", "INTEGER", false, 1, null, 1));
        _columnsTeenagerModeDiary.put("content", new c_2.a_2("content", "TEXT", true, 0, null, 1));
        _columnsTeenagerModeDiary.put("moodValue", new c_2.a_2("moodValue", "INTEGER", true, 0, null, 1));
        _columnsTeenagerModeDiary.put("moodColor", new c_2.a_2("moodColor", "TEXT", true, 0, null, 1));
        _columnsTeenagerModeDiary.put("address", new c_2.a_2("address", "TEXT", true, 0, null, 1));
        _columnsTeenagerModeDiary.put("weather", new c_2.a_2("weather", "INTEGER", true, 0, null, 1));
        _columnsTeenagerModeDiary.put("pictures", new c_2.a_2("pictures", "TEXT", true, 0, null, 1));
        _columnsTeenagerModeDiary.put("voicePath", new c_2.a_2("voicePath", "TEXT", true, 0, null, 1));
        _columnsTeenagerModeDiary.put("voiceContent", new c_2.a_2("voiceContent", "TEXT", true, 0, null, 1));
        _columnsTeenagerModeDiary.put("voiceDuration", new c_2.a_2("voiceDuration", "INTEGER", true, 0, null, 1));
        _columnsTeenagerModeDiary.put("createTime", new c_2.a_2("createTime", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysTeenagerModeDiary = new HashSet(0);
        final HashSet _indicesTeenagerModeDiary = new HashSet(0);
        final c_2 _infoTeenagerModeDiary = new c_2("teenager_mode_diary", _columnsTeenagerModeDiary, _foreignKeysTeenagerModeDiary, _indicesTeenagerModeDiary);
        final c_2 _existingTeenagerModeDiary = c_2.a(db, "teenager_mode_diary");
        if (!_infoTeenagerModeDiary.equals(_existingTeenagerModeDiary)) {
          return new r_2.b_2(false, "teenager_mode_diary(com.zhy.qianyan.core.data.database.entity.TeenagerModeDiaryEntity).\n"
                  + " Expected:\n" + _infoTeenagerModeDiary + "\n"
                  + " Found:\n" + _existingTeenagerModeDiary);
        }
        // This is reached only when all seven tables matched, and the message is then null.
        return new r_2.b_2(true, null);
      }
    };
    // The first string must be identical to the identity_hash that the create step writes into
    // room_master_table; change one and the other must change with it.
    final r_2 _sqliteOpenHelperCallback = new r_2(config, _totalDelegate, "48129f451bc0ed40d58726dfe352ed59", "a88d5e5fd9ce6495d481d36428a5c770");
    return new e1.d_2(config.a, config.b, _sqliteOpenHelperCallback);
  }

  // autoMigrationSpecs is never read, and a new empty list is returned on every call.
  @Override
  public List f(final LinkedHashMap autoMigrationSpecs) {
    return new ArrayList<>();
  }

  // A new empty set is returned on every call.
  @Override
  public Set<Class<Object>> h() {
    return new HashSet<>();
  }

  // There is one key per interface type that the getters below return, and each maps to an
  // immutable empty list. Keep these keys in step with those getters.
  @Override
  public Map<Class<?>, List<Class<?>>> i() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DiaryDraftDao.class, Collections.emptyList());
    _typeConvertersMap.put(AccountUpdater.class, Collections.emptyList());
    _typeConvertersMap.put(SearchRecordSaver.class, Collections.emptyList());
    _typeConvertersMap.put(ScrapDraftDao.class, Collections.emptyList());
    _typeConvertersMap.put(NotInterestDao.class, Collections.emptyList());
    _typeConvertersMap.put(DiaryRepository.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  // Returns one shared instance, built on the first call.
  @Override
  public AccountUpdater getAccountDao() {
    // The fast path reads the field without locking, so only the first calls enter the
    // synchronized block. The second null check inside the block stops two racing threads from
    // each building an instance. All six getters lock on this, so first-time creation of any one
    // DAO waits for the others.
    if (accountDao != null) {
      return accountDao;
    } else {
      synchronized(this) {
        if(accountDao == null) {
          accountDao = new AccountDaoImpl(this);
        }
        return accountDao;
      }
    }
  }

  // This uses the same lazy single-instance pattern as getAccountDao, on its own field.
  @Override
  public NotInterestDao getUserDao() {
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

  // This uses the same lazy single-instance pattern, so repeated calls return the same instance.
  @Override
  public DiaryDraftDao getGroupDao() {
    if (diaryDraftDao != null) {
      return diaryDraftDao;
    } else {
      synchronized(this) {
        if(diaryDraftDao == null) {
          diaryDraftDao = new DiaryDraftDao2(this);
        }
        return diaryDraftDao;
      }
    }
  }

  // This uses the same lazy single-instance pattern, so repeated calls return the same instance.
  @Override
  public ScrapDraftDao getGiftDao() {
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

  // This uses the same lazy single-instance pattern, so repeated calls return the same instance.
  @Override
  public SearchRecordSaver getRedPacketDao() {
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

  // This uses the same lazy single-instance pattern, so repeated calls return the same instance.
  @Override
  public DiaryRepository getDiaryDao() {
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
