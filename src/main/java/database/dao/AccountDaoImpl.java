/*
 * Maps the account table to AccountEntity objects for Room, with one-shot suspend reads,
 * observable LiveData and Flow reads, and transactional writes. Every query result is decoded by
 * readAccounts. firstAccount wraps it for single lookups and releases its query after one run,
 * while getAll and currentAccountFlow reuse their query on each table invalidation and release it
 * only when the callable is finalized. Inserts and updates share the 72-slot parameter layout
 * written by bindAccount, and the update adds userId as a 73rd slot for its WHERE clause. Each
 * write runs inside a database transaction, and updateAccount and updateBlackUserList run the
 * AccountUpdater logic inside one Room transaction.
 */
package database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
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

import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.core.data.database.entity.UserGold;
import com.zhy.qianyan.core.data.model.RankItem;
import com.zhy.qianyan.core.data.model.WorldSkin;

import converters.date.DateConverter;
import converters.list.ListConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * DAO for the account table. Every row read goes through readAccounts, every row written through
 * bindAccount; the embedded userGold_*, rank_* and worldSkin_* groups load back as null when all
 * their columns are null.
 */
public final class AccountDaoImpl extends AccountUpdater {
    /**
     * Database that owns every adapter and statement below; all reads and transactions in this
     * class go through it.
     */
    public final RoomDatabase __db;
    /**
     * Insert adapter whose INSERT OR REPLACE means a conflicting row is replaced instead of
     * failing the insert.
     */
    public final EntityInsertionAdapter<AccountEntity> accountInsertAdapter;
    /**
     * Issues a plain UPDATE matched on userId and never inserts, so an entity whose userId has no
     * row changes nothing and raises no error.
     */
    public final EntityDeletionOrUpdateAdapter<AccountEntity> accountUpsertAdapter;
    /**
     * Deletes by userId alone; every other field of the passed entity is ignored.
     */
    public final EntityDeletionOrUpdateAdapter<AccountEntity> accountDeleteAdapter;
    /**
     * Shared statement for persistBlackUserList; Room hands out one compiled copy at a time, so
     * each acquire must be matched by a release.
     */
    public final SharedSQLiteStatement blackUserListStatement;
    /**
     * Shared statement for loadLoginState, acquired and released the same way as
     * blackUserListStatement.
     */
    public final SharedSQLiteStatement clearAccountStatement;

    /**
     * Only stores the query builders; Room compiles each SQL string later, when the adapter or
     * statement is first acquired.
     */
    public AccountDaoImpl(RoomDatabase db) {
        this.__db = db;
        this.accountInsertAdapter = new EntityInsertionAdapter<AccountEntity>(db) {
            @Override
            public String createQuery() {
                // Seventy-two columns and seventy-two placeholders, in the same order as the
                // indices in bindAccount; adding or moving a column means changing this list, the
                // UPDATE's SET list and those indices together.
                return "INSERT OR REPLACE INTO `account` (`userId`,`avatar`,`sex`,`sign`,`nickname`,`tags`,`age`,`birthday`,`constellation`,`address`,`job`,`level`,`suffixLevel`,`sLevel`,`vip`,`permanentVip`,`vipExpireDate`,`phone`,`isBindPhone`,`phoneStatus`,`gesturePassword`,`imToken`,`diaryNum`,`allDiaryNum`,`sheetNum`,`likeNum`,`focusNum`,`focusEoNum`,`balance`,`blackUserIdList`,`isGuard`,`loginSign`,`wechatBind`,`wechatNickname`,`qqBind`,`qqNickname`,`huaweiBind`,`huaweiNickname`,`hasClub`,`growUp`,`lightStatus`,`authStatus`,`teenagerMode`,`hasTeenagerPassword`,`teenagerModeDiaryNumSum`,`teenagerModeDiaryNum`,`isTeenager`,`hasInviteCode`,`ipAddress`,`currentLoggedIn`,`userGold_status`,`userGold_balance`,`userGold_candyBalance`,`userGold_newBalance`,`userGold_rewardBalance`,`rank_srank`,`rank_rank`,`rank_name`,`rank_growup`,`rank_suffixRank`,`rank_invite`,`rank_rankBase`,`rank_fans`,`rank_buys`,`worldSkin_skinId`,`worldSkin_url`,`worldSkin_goodsId`,`worldSkin_skinName`,`worldSkin_previewImg`,`worldSkin_useId`,`worldSkin_createTime`,`worldSkin_modifyTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AccountEntity entity) {
                // Fills slots 1 to 72; the insert has no further parameters.
                bindAccount(statement, entity);
            }
        };
        this.accountUpsertAdapter = new EntityDeletionOrUpdateAdapter<AccountEntity>(db) {
            @Override
            public String createQuery() {
                // The SET list mirrors the insert's column order so bindAccount can fill slots 1
                // to 72 unchanged, which leaves the WHERE userId placeholder as slot 73. On a
                // constraint failure UPDATE OR ABORT raises an error, and in write() that skips
                // setTransactionSuccessful, so the whole transaction is rolled back.
                return "UPDATE OR ABORT `account` SET `userId` = ?,`avatar` = ?,`sex` = ?,`sign` = ?,`nickname` = ?,`tags` = ?,`age` = ?,`birthday` = ?,`constellation` = ?,`address` = ?,`job` = ?,`level` = ?,`suffixLevel` = ?,`sLevel` = ?,`vip` = ?,`permanentVip` = ?,`vipExpireDate` = ?,`phone` = ?,`isBindPhone` = ?,`phoneStatus` = ?,`gesturePassword` = ?,`imToken` = ?,`diaryNum` = ?,`allDiaryNum` = ?,`sheetNum` = ?,`likeNum` = ?,`focusNum` = ?,`focusEoNum` = ?,`balance` = ?,`blackUserIdList` = ?,`isGuard` = ?,`loginSign` = ?,`wechatBind` = ?,`wechatNickname` = ?,`qqBind` = ?,`qqNickname` = ?,`huaweiBind` = ?,`huaweiNickname` = ?,`hasClub` = ?,`growUp` = ?,`lightStatus` = ?,`authStatus` = ?,`teenagerMode` = ?,`hasTeenagerPassword` = ?,`teenagerModeDiaryNumSum` = ?,`teenagerModeDiaryNum` = ?,`isTeenager` = ?,`hasInviteCode` = ?,`ipAddress` = ?,`currentLoggedIn` = ?,`userGold_status` = ?,`userGold_balance` = ?,`userGold_candyBalance` = ?,`userGold_newBalance` = ?,`userGold_rewardBalance` = ?,`rank_srank` = ?,`rank_rank` = ?,`rank_name` = ?,`rank_growup` = ?,`rank_suffixRank` = ?,`rank_invite` = ?,`rank_rankBase` = ?,`rank_fans` = ?,`rank_buys` = ?,`worldSkin_skinId` = ?,`worldSkin_url` = ?,`worldSkin_goodsId` = ?,`worldSkin_skinName` = ?,`worldSkin_previewImg` = ?,`worldSkin_useId` = ?,`worldSkin_createTime` = ?,`worldSkin_modifyTime` = ? WHERE `userId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AccountEntity entity) {
                bindAccount(statement, entity);
                // Example: for userId 42, slot 1 sets userId = 42 and slot 73 selects WHERE userId
                // = 42, so the row is matched by its current id and the id column is rewritten to
                // the same value.
                statement.bindLong(73, entity.getUserId());
            }
        };
        this.accountDeleteAdapter = new EntityDeletionOrUpdateAdapter<AccountEntity>(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `account` WHERE `userId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AccountEntity entity) {
                // The only slot: the entity's userId picks the row to delete.
                statement.bindLong(1, entity.getUserId());
            }
        };
        this.clearAccountStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // No WHERE clause: every row gets currentLoggedIn = 0, so afterwards fetchAccount,
                // getAccount and the account flows find nothing until some row is written with the
                // flag set again.
                return "UPDATE account SET currentLoggedIn = 0";
            }
        };
        this.blackUserListStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Only rows with currentLoggedIn = 1 change; with no logged-in row the update
                // affects zero rows and the new list is not stored anywhere.
                return "UPDATE account SET blackUserIdList = ? Where currentLoggedIn =1";
            }
        };
    }

    /**
     * Writes an entity into parameter slots 1 to 72 in column order. Nullable columns go through a
     * null check and bindNull, and the other strings and numbers are bound directly. Each embedded
     * object fills its own fixed range: userGold 51–55, rank 56–64 and worldSkin 65–72. A null
     * object writes NULL into its whole range, so readAccounts can turn it back into null.
     */
    private static void bindAccount(SupportSQLiteStatement statement, AccountEntity entity) {
            statement.bindLong(1, entity.getUserId());
            statement.bindString(2, entity.getAvatar());
            statement.bindLong(3, entity.getSex());
            statement.bindString(4, entity.getSign());
            statement.bindString(5, entity.getNickname());
            statement.bindString(6, entity.getTags());
            statement.bindLong(7, entity.getAge());
            statement.bindString(8, entity.getBirthday());
            statement.bindString(9, entity.getConstellation());
            statement.bindString(10, entity.getAddress());
            if (entity.getJob() == null) {
                statement.bindNull(11);
            } else {
                statement.bindString(11, entity.getJob());
            }
            statement.bindLong(12, entity.getLevel());
            statement.bindLong(13, entity.getSuffixLevel());
            statement.bindLong(14, entity.getSLevel());
            statement.bindLong(15, entity.getVip());
            statement.bindLong(16, entity.getPermanentVip());
            Date vipExpireDate = entity.getVipExpireDate();
            // The Date is stored as DateConverter's text form; when the converter returns null,
            // the column is written as NULL and reads back through DateConverter.toDate(null).
            String vipExpireDateString = DateConverter.fromDate(vipExpireDate);
            if (vipExpireDateString == null) {
                statement.bindNull(17);
            } else {
                statement.bindString(17, vipExpireDateString);
            }
            if (entity.getPhone() == null) {
                statement.bindNull(18);
            } else {
                statement.bindString(18, entity.getPhone());
            }
            statement.bindLong(19, entity.isBindPhone());
            statement.bindLong(20, entity.getPhoneStatus());
            statement.bindString(21, entity.getGesturePassword());
            if (entity.getImToken() == null) {
                statement.bindNull(22);
            } else {
                statement.bindString(22, entity.getImToken());
            }
            statement.bindLong(23, entity.getDiaryNum());
            statement.bindLong(24, entity.getAllDiaryNum());
            statement.bindLong(25, entity.getSheetNum());
            statement.bindLong(26, entity.getLikeNum());
            statement.bindLong(27, entity.getFocusNum());
            statement.bindLong(28, entity.getFocusEoNum());
            statement.bindLong(29, entity.getBalance());
            List<Integer> blackUserIdList = entity.getBlackUserIdList();
            // The id list is stored as one string from ListConverter and decoded with
            // ListConverter.toList on read, so both converters must agree on the format.
            statement.bindString(30, ListConverter.fromList(blackUserIdList));
            if (entity.isGuard() == null) {
                statement.bindNull(31);
            } else {
                // Boxed Integer: null becomes SQL NULL, otherwise its int value; readAccounts
                // restores the same null or number.
                statement.bindLong(31, entity.isGuard().intValue());
            }
            statement.bindString(32, entity.getLoginSign());
            // Booleans are stored as 1 or 0; on read any non-zero value counts as true, so a
            // stored 2 also reads back as true.
            statement.bindLong(33, (long) (entity.getWechatBind() ? 1 : 0));
            statement.bindString(34, entity.getWechatNickname());
            statement.bindLong(35, (long) (entity.getQqBind() ? 1 : 0));
            statement.bindString(36, entity.getQqNickname());
            statement.bindLong(37, (long) (entity.getHuaweiBind() ? 1 : 0));
            statement.bindString(38, entity.getHuaweiNickname());
            statement.bindLong(39, entity.getHasClub());
            statement.bindLong(40, entity.getGrowUp());
            statement.bindLong(41, entity.getLightStatus());
            statement.bindLong(42, entity.getAuthStatus());
            statement.bindLong(43, entity.getTeenagerMode());
            statement.bindLong(44, entity.getHasTeenagerPassword());
            statement.bindLong(45, entity.getTeenagerModeDiaryNumSum());
            statement.bindLong(46, entity.getTeenagerModeDiaryNum());
            statement.bindLong(47, entity.isTeenager());
            statement.bindLong(48, entity.getHasInviteCode());
            statement.bindString(49, entity.getIpAddress());
            // This is the flag every current-account query filters on with = 1.
            statement.bindLong(50, (long) (entity.getCurrentLoggedIn() ? 1 : 0));
            UserGold gold = entity.getGold();
            // Each of the five gold fields is nullable on its own. Example: a UserGold with only
            // balance 5 writes NULL, 5, NULL, NULL, NULL and reads back as UserGold(null, 5, null,
            // null, null). A UserGold whose five fields are all null writes five NULLs and reads
            // back as a null gold, not as an empty object.
            if (gold != null) {
                if (gold.getStatus() == null) {
                    statement.bindNull(51);
                } else {
                    statement.bindLong(51, gold.getStatus().intValue());
                }
                if (gold.getBalance() == null) {
                    statement.bindNull(52);
                } else {
                    statement.bindLong(52, gold.getBalance().intValue());
                }
                if (gold.getCandyBalance() == null) {
                    statement.bindNull(53);
                } else {
                    statement.bindLong(53, gold.getCandyBalance().intValue());
                }
                if (gold.getNewBalance() == null) {
                    statement.bindNull(54);
                } else {
                    statement.bindLong(54, gold.getNewBalance().intValue());
                }
                if (gold.getRewardBalance() == null) {
                    statement.bindNull(55);
                } else {
                    statement.bindLong(55, gold.getRewardBalance().intValue());
                }
            } else {
                statement.bindNull(51);
                statement.bindNull(52);
                statement.bindNull(53);
                statement.bindNull(54);
                statement.bindNull(55);
            }
            RankItem rankItem = entity.getRankItem();
            // Rank fields are bound without null checks when the item exists; a missing item
            // writes NULL into all nine slots 56–64.
            if (rankItem != null) {
                statement.bindLong(56, rankItem.getSrank());
                statement.bindLong(57, rankItem.getRank());
                statement.bindString(58, rankItem.getName());
                statement.bindLong(59, rankItem.getGrowup());
                statement.bindLong(60, rankItem.getSuffixRank());
                statement.bindLong(61, rankItem.getInvite());
                statement.bindLong(62, rankItem.getRankBase());
                statement.bindLong(63, rankItem.getFans());
                statement.bindLong(64, rankItem.getBuys());
            } else {
                statement.bindNull(56);
                statement.bindNull(57);
                statement.bindNull(58);
                statement.bindNull(59);
                statement.bindNull(60);
                statement.bindNull(61);
                statement.bindNull(62);
                statement.bindNull(63);
                statement.bindNull(64);
            }
            WorldSkin worldSkin = entity.getWorldSkin();
            // Ids are bound as numbers, while url, name, preview image and both times may each be
            // NULL; a missing skin writes NULL into slots 65–72.
            if (worldSkin != null) {
                statement.bindLong(65, worldSkin.getSkinId());
                if (worldSkin.getUrl() == null) {
                    statement.bindNull(66);
                } else {
                    statement.bindString(66, worldSkin.getUrl());
                }
                statement.bindLong(67, worldSkin.getGoodsId());
                if (worldSkin.getSkinName() == null) {
                    statement.bindNull(68);
                } else {
                    statement.bindString(68, worldSkin.getSkinName());
                }
                if (worldSkin.getPreviewImg() == null) {
                    statement.bindNull(69);
                } else {
                    statement.bindString(69, worldSkin.getPreviewImg());
                }
                statement.bindLong(70, worldSkin.getUseId());
                if (worldSkin.getCreateTime() == null) {
                    statement.bindNull(71);
                } else {
                    statement.bindString(71, worldSkin.getCreateTime());
                }
                if (worldSkin.getModifyTime() == null) {
                    statement.bindNull(72);
                } else {
                    statement.bindString(72, worldSkin.getModifyTime());
                }
            } else {
                statement.bindNull(65);
                statement.bindNull(66);
                statement.bindNull(67);
                statement.bindNull(68);
                statement.bindNull(69);
                statement.bindNull(70);
                statement.bindNull(71);
                statement.bindNull(72);
            }
    }

    /** Reads every row of the query into AccountEntity objects; the caller releases the query. */
    private List<AccountEntity> readAccounts(RoomSQLiteQuery query) {
        // Opens a cursor over the query with no cancellation signal and closes it in the finally,
        // even when mapping throws.
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            // Column positions are resolved by name once, before the loop, so SELECT * may return
            // the columns in any order; a missing column makes CursorUtil throw before any row is
            // read.
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int avatarIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
            int sexIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sex");
            int signIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sign");
            int nicknameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nickname");
            int tagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
            int ageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "age");
            int birthdayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "birthday");
            int constellationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "constellation");
            int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int jobIndex = CursorUtil.getColumnIndexOrThrow(cursor, "job");
            int levelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "level");
            int suffixLevelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "suffixLevel");
            int sLevelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sLevel");
            int vipIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vip");
            int permanentVipIndex = CursorUtil.getColumnIndexOrThrow(cursor, "permanentVip");
            int vipExpireDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vipExpireDate");
            int phoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
            int isBindPhoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isBindPhone");
            int phoneStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phoneStatus");
            int gesturePasswordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gesturePassword");
            int imTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imToken");
            int diaryNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "diaryNum");
            int allDiaryNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "allDiaryNum");
            int sheetNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sheetNum");
            int likeNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "likeNum");
            int focusNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "focusNum");
            int focusEoNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "focusEoNum");
            int balanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "balance");
            int blackUserIdListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "blackUserIdList");
            int isGuardIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isGuard");
            int loginSignIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loginSign");
            int wechatBindIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wechatBind");
            int wechatNicknameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wechatNickname");
            int qqBindIndex = CursorUtil.getColumnIndexOrThrow(cursor, "qqBind");
            int qqNicknameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "qqNickname");
            int huaweiBindIndex = CursorUtil.getColumnIndexOrThrow(cursor, "huaweiBind");
            int huaweiNicknameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "huaweiNickname");
            int hasClubIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hasClub");
            int growUpIndex = CursorUtil.getColumnIndexOrThrow(cursor, "growUp");
            int lightStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lightStatus");
            int authStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "authStatus");
            int teenagerModeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "teenagerMode");
            int hasTeenagerPasswordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hasTeenagerPassword");
            int teenagerModeDiaryNumSumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "teenagerModeDiaryNumSum");
            int teenagerModeDiaryNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "teenagerModeDiaryNum");
            int isTeenagerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isTeenager");
            int hasInviteCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hasInviteCode");
            int ipAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ipAddress");
            int currentLoggedInIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currentLoggedIn");
            int goldStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userGold_status");
            int goldBalanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userGold_balance");
            int goldCandyBalanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userGold_candyBalance");
            int goldNewBalanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userGold_newBalance");
            int goldRewardBalanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userGold_rewardBalance");
            int rankSrankIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rank_srank");
            int rankRankIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rank_rank");
            int rankNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rank_name");
            int rankGrowupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rank_growup");
            int rankSuffixRankIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rank_suffixRank");
            int rankInviteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rank_invite");
            int rankBaseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rank_rankBase");
            int rankFansIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rank_fans");
            int rankBuysIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rank_buys");
            int skinIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "worldSkin_skinId");
            int skinUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "worldSkin_url");
            int skinGoodsIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "worldSkin_goodsId");
            int skinNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "worldSkin_skinName");
            int skinPreviewImgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "worldSkin_previewImg");
            int skinUseIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "worldSkin_useId");
            int skinCreateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "worldSkin_createTime");
            int skinModifyTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "worldSkin_modifyTime");
            // Capacity is set from the row count so the list does not grow while it fills.
            final ArrayList<AccountEntity> accounts = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Reset for each row and set only if the skin check further down finds a non-NULL
                // skin column in this row.
                WorldSkin worldSkin = null;
                int userId = cursor.getInt(userIdIndex);
                String avatar = cursor.getString(avatarIndex);
                int sex = cursor.getInt(sexIndex);
                String sign = cursor.getString(signIndex);
                String nickname = cursor.getString(nicknameIndex);
                String tags = cursor.getString(tagsIndex);
                int age = cursor.getInt(ageIndex);
                String birthday = cursor.getString(birthdayIndex);
                String constellation = cursor.getString(constellationIndex);
                String address = cursor.getString(addressIndex);
                // Nullable text columns are read only when not NULL, so a NULL job, phone or
                // imToken comes back as null.
                String job = cursor.isNull(jobIndex) ? null : cursor.getString(jobIndex);
                int level = cursor.getInt(levelIndex);
                int suffixLevel = cursor.getInt(suffixLevelIndex);
                int sLevel = cursor.getInt(sLevelIndex);
                int vip = cursor.getInt(vipIndex);
                int permanentVip = cursor.getInt(permanentVipIndex);
                // Dates are read as text and handed to DateConverter.toDate, including null for a
                // NULL column, mirroring bindAccount's use of fromDate.
                String vipExpireDateText = cursor.isNull(vipExpireDateIndex) ? null : cursor.getString(vipExpireDateIndex);
                Date vipExpireDate = DateConverter.toDate(vipExpireDateText);
                String phone = cursor.isNull(phoneIndex) ? null : cursor.getString(phoneIndex);
                int isBindPhone = cursor.getInt(isBindPhoneIndex);
                int phoneStatus = cursor.getInt(phoneStatusIndex);
                String gesturePassword = cursor.getString(gesturePasswordIndex);
                String imToken = cursor.isNull(imTokenIndex) ? null : cursor.getString(imTokenIndex);
                int diaryNum = cursor.getInt(diaryNumIndex);
                int allDiaryNum = cursor.getInt(allDiaryNumIndex);
                int sheetNum = cursor.getInt(sheetNumIndex);
                int likeNum = cursor.getInt(likeNumIndex);
                int focusNum = cursor.getInt(focusNumIndex);
                int focusEoNum = cursor.getInt(focusEoNumIndex);
                int balance = cursor.getInt(balanceIndex);
                // Read without a NULL check, since bindAccount always writes a string here.
                String blackUserIdListText = cursor.getString(blackUserIdListIndex);
                List blackUserIdList = ListConverter.toList(blackUserIdListText);
                // isGuard keeps NULL as null instead of reading it as a number.
                Integer isGuard = cursor.isNull(isGuardIndex) ? null : Integer.valueOf(cursor.getInt(isGuardIndex));
                String loginSign = cursor.getString(loginSignIndex);
                boolean wechatBind = cursor.getInt(wechatBindIndex) != 0;
                String wechatNickname = cursor.getString(wechatNicknameIndex);
                boolean qqBind = cursor.getInt(qqBindIndex) != 0;
                String qqNickname = cursor.getString(qqNicknameIndex);
                boolean huaweiBind = cursor.getInt(huaweiBindIndex) != 0;
                String huaweiNickname = cursor.getString(huaweiNicknameIndex);
                int hasClub = cursor.getInt(hasClubIndex);
                int growUp = cursor.getInt(growUpIndex);
                int lightStatus = cursor.getInt(lightStatusIndex);
                int authStatus = cursor.getInt(authStatusIndex);
                int teenagerMode = cursor.getInt(teenagerModeIndex);
                int hasTeenagerPassword = cursor.getInt(hasTeenagerPasswordIndex);
                int teenagerModeDiaryNumSum = cursor.getInt(teenagerModeDiaryNumSumIndex);
                int teenagerModeDiaryNum = cursor.getInt(teenagerModeDiaryNumIndex);
                int isTeenager = cursor.getInt(isTeenagerIndex);
                int hasInviteCode = cursor.getInt(hasInviteCodeIndex);
                String ipAddress = cursor.getString(ipAddressIndex);
                boolean currentLoggedIn = cursor.getInt(currentLoggedInIndex) != 0;
                UserGold userGold;
                // Example: a row whose userGold_balance is 5 and whose other gold columns are NULL
                // fails this all-NULL test and builds UserGold(null, 5, null, null, null); the
                // gold is left null only when all five are NULL.
                if (cursor.isNull(goldStatusIndex) && cursor.isNull(goldBalanceIndex) && cursor.isNull(goldCandyBalanceIndex)
                        && cursor.isNull(goldNewBalanceIndex) && cursor.isNull(goldRewardBalanceIndex)) {
                    userGold = null;
                } else {
                    Integer goldStatus = cursor.isNull(goldStatusIndex) ? null : Integer.valueOf(cursor.getInt(goldStatusIndex));
                    Integer goldBalance = cursor.isNull(goldBalanceIndex) ? null : Integer.valueOf(cursor.getInt(goldBalanceIndex));
                    Integer candyBalance = cursor.isNull(goldCandyBalanceIndex) ? null : Integer.valueOf(cursor.getInt(goldCandyBalanceIndex));
                    Integer newBalance = cursor.isNull(goldNewBalanceIndex) ? null : Integer.valueOf(cursor.getInt(goldNewBalanceIndex));
                    Integer rewardBalance = cursor.isNull(goldRewardBalanceIndex) ? null : Integer.valueOf(cursor.getInt(goldRewardBalanceIndex));
                    userGold = new UserGold(goldStatus, goldBalance, candyBalance, newBalance, rewardBalance);
                }
                RankItem rankItem;
                // All nine rank columns must be NULL for a null item; if any one is set, the
                // others are read with getInt and getString as they stand.
                if (cursor.isNull(rankSrankIndex) && cursor.isNull(rankRankIndex) && cursor.isNull(rankNameIndex)
                        && cursor.isNull(rankGrowupIndex) && cursor.isNull(rankSuffixRankIndex) && cursor.isNull(rankInviteIndex)
                        && cursor.isNull(rankBaseIndex) && cursor.isNull(rankFansIndex) && cursor.isNull(rankBuysIndex)) {
                    rankItem = null;
                } else {
                    int srank = cursor.getInt(rankSrankIndex);
                    int rank = cursor.getInt(rankRankIndex);
                    String rankName = cursor.getString(rankNameIndex);
                    int rankGrowup = cursor.getInt(rankGrowupIndex);
                    int suffixRank = cursor.getInt(rankSuffixRankIndex);
                    int invite = cursor.getInt(rankInviteIndex);
                    int rankBase = cursor.getInt(rankBaseIndex);
                    int fans = cursor.getInt(rankFansIndex);
                    int buys = cursor.getInt(rankBuysIndex);
                    rankItem = new RankItem(srank, rank, rankName, rankGrowup, suffixRank, invite, rankBase, fans, buys);
                }
                // Any non-NULL skin column is enough to build a WorldSkin; url, name, preview
                // image, use id and both times each keep their own NULL as null.
                if (!cursor.isNull(skinIdIndex) || !cursor.isNull(skinUrlIndex) || !cursor.isNull(skinGoodsIdIndex)
                        || !cursor.isNull(skinNameIndex) || !cursor.isNull(skinPreviewImgIndex) || !cursor.isNull(skinUseIdIndex)
                        || !cursor.isNull(skinCreateTimeIndex) || !cursor.isNull(skinModifyTimeIndex)) {
                    int skinId = cursor.getInt(skinIdIndex);
                    String skinUrl = cursor.isNull(skinUrlIndex) ? null : cursor.getString(skinUrlIndex);
                    int goodsId = cursor.getInt(skinGoodsIdIndex);
                    String skinName = cursor.isNull(skinNameIndex) ? null : cursor.getString(skinNameIndex);
                    String previewImg = cursor.isNull(skinPreviewImgIndex) ? null : cursor.getString(skinPreviewImgIndex);
                    Integer useId = cursor.isNull(skinUseIdIndex) ? null : Integer.valueOf(cursor.getInt(skinUseIdIndex));
                    String createTime = cursor.isNull(skinCreateTimeIndex) ? null : cursor.getString(skinCreateTimeIndex);
                    String modifyTime = cursor.isNull(skinModifyTimeIndex) ? null : cursor.getString(skinModifyTimeIndex);
                    worldSkin = new WorldSkin(skinId, skinUrl, goodsId, skinName, previewImg, useId, createTime, modifyTime);
                }
                // The argument order differs from the column order: userGold, rankItem and
                // worldSkin go between growUp and lightStatus, so a new field must be placed to
                // match the AccountEntity constructor, not the table.
                accounts.add(new AccountEntity(userId, avatar, sex, sign, nickname, tags, age, birthday, constellation, address, job,
                        level, suffixLevel, sLevel, vip, permanentVip, vipExpireDate, phone, isBindPhone, phoneStatus,
                        gesturePassword, imToken, diaryNum, allDiaryNum, sheetNum, likeNum, focusNum, focusEoNum, balance,
                        blackUserIdList, isGuard, loginSign, wechatBind, wechatNickname, qqBind, qqNickname, huaweiBind,
                        huaweiNickname, hasClub, growUp, userGold, rankItem, worldSkin, lightStatus, authStatus,
                        teenagerMode, hasTeenagerPassword, teenagerModeDiaryNumSum, teenagerModeDiaryNum, isTeenager,
                        hasInviteCode, ipAddress, currentLoggedIn));
            }
            return accounts;
        } finally {
            cursor.close();
        }
    }

    /**
     * Single-use: the query is released in the finally after one call, so this callable must not
     * be run twice or handed to the LiveData or Flow builders, which re-run their callable.
     */
    private Callable<AccountEntity> firstAccount(final RoomSQLiteQuery query) {
        return new Callable<AccountEntity>() {
            @Override
            public AccountEntity call() {
                try {
                    List<AccountEntity> accounts = readAccounts(query);
                    // A query that matched nothing gives the caller null rather than an exception.
                    return accounts.isEmpty() ? null : accounts.get(0);
                } finally {
                    query.release();
                }
            }
        };
    }

    @Override
    public LiveData<List<AccountEntity>> getAll() {
        // Unfiltered and unordered, so rows come in whatever order SQLite returns them.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM account", 0);
        // Room re-runs the callable whenever the account table is invalidated, and false means it
        // runs outside a transaction. The same query object serves every run, which is why it is
        // released in finalize rather than after a call.
        return __db.getInvalidationTracker().createLiveData(new String[]{"account"}, false, new Callable<List<AccountEntity>>() {
            @Override
            public List<AccountEntity> call() {
                return readAccounts(query);
            }

            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    /**
     * Emits the first row with currentLoggedIn = 1, or null when no account is logged in, and
     * emits again after each change to the account table. There is no ORDER BY, so when several
     * rows carry the flag, limit 1 picks whichever row SQLite returns first.
     */
    private Flow<AccountEntity> currentAccountFlow() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM account WHERE currentLoggedIn = 1 limit 1", 0);
        return CoroutinesRoom.createFlow(__db, false, new String[]{"account"}, new Callable<AccountEntity>() {
            @Override
            public AccountEntity call() {
                // Same first-row-or-null mapping as firstAccount, but the query is not released
                // here, because this callable runs again on every invalidation.
                List<AccountEntity> accounts = readAccounts(query);
                return accounts.isEmpty() ? null : accounts.get(0);
            }

            @Override
            protected void finalize() {
                // Released only when the callable is garbage-collected, because the flow keeps
                // re-running the query.
                query.release();
            }
        });
    }

    /**
     * Shared by the insert and update entry points: update selects the UPDATE-by-userId adapter,
     * otherwise INSERT OR REPLACE is used. The true flag sends the work to Room's transaction
     * dispatcher. The explicit transaction means any exception skips setTransactionSuccessful, so
     * endTransaction rolls the write back.
     */
    private Object write(final AccountEntity accountEntity, final boolean update, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    if (update) {
                        accountUpsertAdapter.handle(accountEntity);
                    } else {
                        accountInsertAdapter.insert(accountEntity);
                    }
                    // Reached only when the adapter call returned normally; without it,
                    // endTransaction would roll the write back.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object loadAccountById(int userId, Continuation<? super AccountEntity> continuation) {
        // One placeholder, bound to the given id; firstAccount yields null when no row has that
        // userId.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM account WHERE userId = ?", 1);
        query.bindLong(1, userId);
        // Runs as a suspend call off the calling thread; firstAccount releases the query once the
        // read finishes.
        return CoroutinesRoom.execute(__db, false, new CancellationSignal(), firstAccount(query), continuation);
    }

    /** Marks every account as logged out. */
    @Override
    public final Object loadLoginState(Continuation<? super Unit> continuation) {
        // The statement is acquired before the transaction and released in the outer finally, so
        // it returns to the pool even when the update or the commit throws.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement statement = clearAccountStatement.acquire();
                try {
                    __db.beginTransaction();
                    try {
                        // executeUpdateDelete returns the changed-row count, which is ignored
                        // here.
                        statement.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    clearAccountStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public final Object fetchAccount(Continuation<? super AccountEntity> continuation) {
        // The same current-account query as the flows, run once; the result is null when no row is
        // logged in.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM account WHERE currentLoggedIn = 1 limit 1", 0);
        return CoroutinesRoom.execute(__db, false, new CancellationSignal(), firstAccount(query), continuation);
    }

    @Override
    public final Flow<AccountEntity> getAccountFlow() {
        // Returns a new flow with its own query on every call; getAccountState does the same.
        return currentAccountFlow();
    }

    @Override
    public final Flow<AccountEntity> getAccountState() {
        // Identical to getAccountFlow: both delegate to currentAccountFlow.
        return currentAccountFlow();
    }

    @Override
    public final AccountEntity getAccount() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM account WHERE currentLoggedIn = 1 limit 1", 0);
        // Runs and blocks on the calling thread; Room's assert rejects a call made while on a
        // suspending transaction.
        __db.assertNotSuspendingTransaction();
        try {
            // firstAccount releases the query inside call(); runtime exceptions pass through
            // unchanged, and checked ones from Callable.call are wrapped in RuntimeException.
            return firstAccount(query).call();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final Object saveAccountState(AccountEntity accountEntity, Continuation<? super Unit> continuation) {
        // Uses the insert path, so saving an entity whose row already exists replaces that row.
        return write(accountEntity, false, continuation);
    }

    @Override
    public final Object persistAccount(AccountEntity accountEntity, Continuation<? super Unit> continuation) {
        // Same insert path as saveAccountState, with the same replace-on-conflict behaviour.
        return write(accountEntity, false, continuation);
    }

    @Override
    public final Object delete(final AccountEntity accountEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // handle binds only the userId; the affected-row count it returns is dropped,
                    // so deleting an account that has no row is not reported.
                    accountDeleteAdapter.handle(accountEntity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object persistAccountUpdate(AccountEntity accountEntity, Continuation<? super Unit> continuation) {
        // Takes the UPDATE path in write(), inside its own transaction.
        return write(accountEntity, true, continuation);
    }

    @Override
    public final Object persistBlackUserList(final List<Integer> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement statement = blackUserListStatement.acquire();
                // The list is encoded with ListConverter into the single placeholder before the
                // transaction starts.
                statement.bindString(1, ListConverter.fromList(list));
                try {
                    __db.beginTransaction();
                    try {
                        // Rows changed are not counted or checked; zero logged-in rows still ends
                        // in a successful commit.
                        statement.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    blackUserListStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public final Object updateAccount(AccountEntity account, Continuation<? super Unit> continuation) {
        // Runs the AccountUpdater implementation of updateAccount inside withTransaction, so any
        // work it does on this database commits or rolls back as one unit; if it throws, nothing
        // is committed.
        return RoomDatabaseKt.withTransaction(__db, cont -> AccountDaoImpl.super.updateAccount(account, cont), continuation);
    }

    @Override
    public final Object updateBlackUserList(ArrayList<Integer> newBlackUserIdList, Continuation<? super Unit> continuation) {
        // Same wrapping for the block-list update: the superclass logic runs in one Room
        // transaction, and the continuation resumes once that transaction ends.
        return RoomDatabaseKt.withTransaction(__db, cont -> AccountDaoImpl.super.updateBlackUserList(newBlackUserIdList, cont), continuation);
    }
}
