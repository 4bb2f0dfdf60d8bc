package database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.account.dialog.OldCoinExtendCoroutine;
import app.account2.CheckInviteCodeContinuation;
import app.account2.ResolveLoginResultContinuation;
import app.account2.UpdateUserInfoContinuation;
import app.account3.BindPhoneJob;
import app.article.collection.MultiAction;
import app.article.collection.MultiHandler;
import app.auth.AuthStatusContinuation;
import app.blacklist.RemoveBlackUserResultCoroutine;
import app.club.ClubEditSubmitContinuation;
import app.data.room.RoomHelper;
import app.di.SplashViewModelLegacyDataContinuation;
import app.personal.home.AddBlackUserAction;
import app.personal.home.UpdateLightStatusRunner;
import app.teenager.TeenagerModeCheckOrderAction;
import com.zhy.qianyan.core.data.database.QianyanDatabase_Impl;
import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.core.data.database.entity.UserGold;
import com.zhy.qianyan.core.data.model.RankItem;
import com.zhy.qianyan.core.data.model.WorldSkin;
import converters.date.DateConverter;
import converters.list.ListConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * All access goes through __db. Callable tasks are passed to RoomHelper.performTransaction or
 * performQuery, and transaction objects are passed to Y0.q_2.a, each together with the caller's
 * continuation.
 */
public final class AccountDaoImpl extends AccountDao {
    public final DateConverter dateConverter = new DateConverter();
    public final ListConverter listConverter = new ListConverter();
    public final QianyanDatabase_Impl __db;
    public final AccountInsertionAdapter accountInsertAdapter;
    public final AccountDeleteAdapter __deletionAdapterOfAccountEntity;
    public final AccountUpdateAdapter accountUpsertAdapter;
    public final AccountClearStatement clearAccountStatement;

    /**
     * The insert and upsert adapters also receive this DAO, while the delete adapter and the clear
     * statement receive only db. Build all four from the same db instance.
     */
    public AccountDaoImpl(QianyanDatabase_Impl db) {
        this.__db = db;
        this.accountInsertAdapter = new AccountInsertionAdapter(this, db);
        this.__deletionAdapterOfAccountEntity = new AccountDeleteAdapter(db);
        this.accountUpsertAdapter = new AccountUpdateAdapter(this, db);
        this.clearAccountStatement = new AccountClearStatement(db);
    }

    /**
     * Each update method packs its arguments into one object and returns whatever Y0.q_2.a returns
     * for it. No column is touched before that call.
     */
    @Override
    public final Object updatePhone(String phone, BindPhoneJob continuation) {
        UpdatePhoneTransaction transaction = new UpdatePhoneTransaction(this, phone);
        return Y0.q_2.a(this.__db, transaction, continuation);
    }

    @Override
    public final Object updateThirdPartyBind(int type, boolean bind, String nickname, ub.h_2 continuation) {
        UpdateThirdPartyBindTransaction transaction = new UpdateThirdPartyBindTransaction(this, type, bind, nickname);
        return Y0.q_2.a(this.__db, transaction, continuation);
    }

    @Override
    public final Object updateHasClub(ClubEditSubmitContinuation continuation) {
        MultiHandler handler = new MultiHandler(1, this);
        return Y0.q_2.a(this.__db, handler, continuation);
    }

    @Override
    public final Object updateHasInviteCode(CheckInviteCodeContinuation continuation) {
        AccountFlagTransaction transaction = new AccountFlagTransaction(0, this);
        return Y0.q_2.a(this.__db, transaction, continuation);
    }

    @Override
    public final Object updateLightStatus(UpdateLightStatusRunner continuation) {
        MultiAction action = new MultiAction(1, this);
        return Y0.q_2.a(this.__db, action, continuation);
    }

    @Override
    public final Object updateTeenagerMode(int teenagerMode, ub.c_2 continuation) {
        UpdateTeenagerModeTransaction transaction = new UpdateTeenagerModeTransaction(this, teenagerMode);
        return Y0.q_2.a(this.__db, transaction, continuation);
    }

    @Override
    public final Object updateHasTeenagerPassword(boolean hasPassword, ub.c_2 continuation) {
        UpdateTeenagerPasswordTransaction transaction = new UpdateTeenagerPasswordTransaction(this, hasPassword);
        return Y0.q_2.a(this.__db, transaction, continuation);
    }

    @Override
    public final Object removeBlackUser(int userId, RemoveBlackUserResultCoroutine continuation) {
        RemoveBlackUserTransaction transaction = new RemoveBlackUserTransaction(this, userId);
        return Y0.q_2.a(this.__db, transaction, continuation);
    }

    @Override
    public final Object updateFocusNum(Integer focusNum, Integer focusEoNum, sb.d_2<? super nb.s_2> continuation) {
        UpdateFocusNumTransaction transaction = new UpdateFocusNumTransaction(this, focusNum, focusEoNum);
        return Y0.q_2.a(this.__db, transaction, continuation);
    }

    @Override
    public final Object addBlackUser(int userId, AddBlackUserAction continuation) {
        AddBlackUserTransaction transaction = new AddBlackUserTransaction(this, userId);
        return Y0.q_2.a(this.__db, transaction, continuation);
    }

    @Override
    public final Object loadLoginState(ub.c_2 continuation) {
        // This method runs AccountClearTask, so calling it executes clearAccountStatement rather
        // than a read.
        AccountClearTask task = new AccountClearTask(this);
        return RoomHelper.performTransaction(this.__db, task, continuation);
    }

    @Override
    public final Object deleteAccount(AccountEntity accountEntity, ub.c_2 continuation) {
        AccountDeleteTask task = new AccountDeleteTask(this, accountEntity);
        return RoomHelper.performTransaction(this.__db, task, continuation);
    }

    @Override
    public final Object loadAccountById(int userId, AccountDao.AccountByIdContinuation continuation) {
        // The first argument to Y0.s_2.a equals the number of ? placeholders: 1 here, and 0 in the
        // queries that take no parameter.
        Y0.s_2 query = Y0.s_2.a(1, "SELECT * FROM account WHERE userId = ?");
        // Bind positions start at 1, so userId fills the single placeholder.
        query.i(1, userId);
        // A new CancellationSignal is created on every call and handed to performQuery together
        // with the query.
        CancellationSignal cancellationSignal = new CancellationSignal();
        AccountByIdQuery callable = new AccountByIdQuery(this, query);
        return RoomHelper.performQuery(this.__db, cancellationSignal, callable, continuation);
    }

    @Override
    public final Y0.w_2 observeAccounts() {
        Y0.s_2 query = Y0.s_2.a(0, "SELECT * FROM account");
        // The table list holds only account, the one table this SELECT reads.
        return this.__db.e.b(new String[]{"account"}, new AllAccountsQuery(this, query));
    }

    /**
     * Synchronous read. Returns null when no row has currentLoggedIn = 1. With limit 1, at most
     * one row is read even if several rows carry the flag.
     */
    @Override
    public final AccountEntity getCurrentAccount() {
        Y0.s_2 query = Y0.s_2.a(0, "SELECT * FROM account WHERE currentLoggedIn = 1 limit 1");
        Y0.o_2 db = this.__db;
        db.b();
        Cursor cursor = b1.b_2.b(db, query);
        AccountEntity entity;
        try {
            // Indices are looked up once by column name, so reading does not depend on the column
            // order of the table. Embedded objects use prefixed names such as userGold_ or rank_.
            int userIdIndex = b1.a_2.a(cursor, "userId");
            int avatarIndex = b1.a_2.a(cursor, "avatar");
            int sexIndex = b1.a_2.a(cursor, "sex");
            int signIndex = b1.a_2.a(cursor, "sign");
            int nicknameIndex = b1.a_2.a(cursor, "nickname");
            int tagsIndex = b1.a_2.a(cursor, "tags");
            int ageIndex = b1.a_2.a(cursor, "age");
            int birthdayIndex = b1.a_2.a(cursor, "birthday");
            int constellationIndex = b1.a_2.a(cursor, "constellation");
            int addressIndex = b1.a_2.a(cursor, "address");
            int jobIndex = b1.a_2.a(cursor, "job");
            int levelIndex = b1.a_2.a(cursor, "level");
            int suffixLevelIndex = b1.a_2.a(cursor, "suffixLevel");
            int sLevelIndex = b1.a_2.a(cursor, "sLevel");
            int vipIndex = b1.a_2.a(cursor, "vip");
            int permanentVipIndex = b1.a_2.a(cursor, "permanentVip");
            int vipExpireDateIndex = b1.a_2.a(cursor, "vipExpireDate");
            int phoneIndex = b1.a_2.a(cursor, "phone");
            int isBindPhoneIndex = b1.a_2.a(cursor, "isBindPhone");
            int phoneStatusIndex = b1.a_2.a(cursor, "phoneStatus");
            int gesturePasswordIndex = b1.a_2.a(cursor, "gesturePassword");
            int imTokenIndex = b1.a_2.a(cursor, "imToken");
            int diaryNumIndex = b1.a_2.a(cursor, "diaryNum");
            int allDiaryNumIndex = b1.a_2.a(cursor, "allDiaryNum");
            int sheetNumIndex = b1.a_2.a(cursor, "sheetNum");
            int likeNumIndex = b1.a_2.a(cursor, "likeNum");
            int focusNumIndex = b1.a_2.a(cursor, "focusNum");
            int focusEoNumIndex = b1.a_2.a(cursor, "focusEoNum");
            int balanceIndex = b1.a_2.a(cursor, "balance");
            int blackUserIdListIndex = b1.a_2.a(cursor, "blackUserIdList");
            int isGuardIndex = b1.a_2.a(cursor, "isGuard");
            int loginSignIndex = b1.a_2.a(cursor, "loginSign");
            int wechatBindIndex = b1.a_2.a(cursor, "wechatBind");
            int wechatNicknameIndex = b1.a_2.a(cursor, "wechatNickname");
            int qqBindIndex = b1.a_2.a(cursor, "qqBind");
            int qqNicknameIndex = b1.a_2.a(cursor, "qqNickname");
            int huaweiBindIndex = b1.a_2.a(cursor, "huaweiBind");
            int huaweiNicknameIndex = b1.a_2.a(cursor, "huaweiNickname");
            int hasClubIndex = b1.a_2.a(cursor, "hasClub");
            int growUpIndex = b1.a_2.a(cursor, "growUp");
            int lightStatusIndex = b1.a_2.a(cursor, "lightStatus");
            int authStatusIndex = b1.a_2.a(cursor, "authStatus");
            int teenagerModeIndex = b1.a_2.a(cursor, "teenagerMode");
            int hasTeenagerPasswordIndex = b1.a_2.a(cursor, "hasTeenagerPassword");
            int teenagerModeDiaryNumSumIndex = b1.a_2.a(cursor, "teenagerModeDiaryNumSum");
            int teenagerModeDiaryNumIndex = b1.a_2.a(cursor, "teenagerModeDiaryNum");
            int isTeenagerIndex = b1.a_2.a(cursor, "isTeenager");
            int hasInviteCodeIndex = b1.a_2.a(cursor, "hasInviteCode");
            int ipAddressIndex = b1.a_2.a(cursor, "ipAddress");
            int currentLoggedInIndex = b1.a_2.a(cursor, "currentLoggedIn");
            int goldStatusIndex = b1.a_2.a(cursor, "userGold_status");
            int goldBalanceIndex = b1.a_2.a(cursor, "userGold_balance");
            int goldCandyBalanceIndex = b1.a_2.a(cursor, "userGold_candyBalance");
            int goldNewBalanceIndex = b1.a_2.a(cursor, "userGold_newBalance");
            int goldRewardBalanceIndex = b1.a_2.a(cursor, "userGold_rewardBalance");
            int rankSrankIndex = b1.a_2.a(cursor, "rank_srank");
            int rankRankIndex = b1.a_2.a(cursor, "rank_rank");
            int rankNameIndex = b1.a_2.a(cursor, "rank_name");
            int rankGrowupIndex = b1.a_2.a(cursor, "rank_growup");
            int rankSuffixRankIndex = b1.a_2.a(cursor, "rank_suffixRank");
            int rankInviteIndex = b1.a_2.a(cursor, "rank_invite");
            int rankBaseIndex = b1.a_2.a(cursor, "rank_rankBase");
            int rankFansIndex = b1.a_2.a(cursor, "rank_fans");
            int rankBuysIndex = b1.a_2.a(cursor, "rank_buys");
            int skinIdIndex = b1.a_2.a(cursor, "worldSkin_skinId");
            int skinUrlIndex = b1.a_2.a(cursor, "worldSkin_url");
            int skinGoodsIdIndex = b1.a_2.a(cursor, "worldSkin_goodsId");
            int skinNameIndex = b1.a_2.a(cursor, "worldSkin_skinName");
            int skinPreviewImgIndex = b1.a_2.a(cursor, "worldSkin_previewImg");
            int skinUseIdIndex = b1.a_2.a(cursor, "worldSkin_useId");
            int skinCreateTimeIndex = b1.a_2.a(cursor, "worldSkin_createTime");
            int skinModifyTimeIndex = b1.a_2.a(cursor, "worldSkin_modifyTime");
            // An empty result makes moveToFirst false, so entity stays null and is returned as
            // null after cleanup.
            boolean moveToFirst = cursor.moveToFirst();
            WorldSkin worldSkin = null;
            entity = null;
            if (moveToFirst) {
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
                // Among the top-level columns, only job, vipExpireDate, phone, imToken and isGuard
                // are tested with isNull first. The other columns are read directly.
                String job = cursor.isNull(jobIndex) ? null : cursor.getString(jobIndex);
                int level = cursor.getInt(levelIndex);
                int suffixLevel = cursor.getInt(suffixLevelIndex);
                int sLevel = cursor.getInt(sLevelIndex);
                int vip = cursor.getInt(vipIndex);
                int permanentVip = cursor.getInt(permanentVipIndex);
                // vipExpireDate is stored as text. A NULL column reaches DateConverter.toDate as
                // null text.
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
                String blackUserIdListText = cursor.getString(blackUserIdListIndex);
                // The whole black-user list is stored in one text column and rebuilt by
                // ListConverter.toList.
                List blackUserIdList = ListConverter.toList(blackUserIdListText);
                Integer isGuard = cursor.isNull(isGuardIndex) ? null : Integer.valueOf(cursor.getInt(isGuardIndex));
                String loginSign = cursor.getString(loginSignIndex);
                // Flags are stored as integers, and any nonzero value reads as true. For example,
                // 2 gives true and 0 gives false.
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
                // Read with the same nonzero rule. Only rows stored with exactly 1 match the WHERE
                // clause above.
                boolean currentLoggedIn = cursor.getInt(currentLoggedInIndex) != 0;
                UserGold userGold;
                // UserGold is null only when all five userGold_ columns are NULL. If any one has a
                // value, the object is built and the rest stay null. For example, only
                // userGold_balance = 5 gives UserGold(null, 5, null, null, null).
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
                // RankItem is null only when all nine rank_ columns are NULL.
                if (cursor.isNull(rankSrankIndex) && cursor.isNull(rankRankIndex) && cursor.isNull(rankNameIndex)
                        && cursor.isNull(rankGrowupIndex) && cursor.isNull(rankSuffixRankIndex) && cursor.isNull(rankInviteIndex)
                        && cursor.isNull(rankBaseIndex) && cursor.isNull(rankFansIndex) && cursor.isNull(rankBuysIndex)) {
                    rankItem = null;
                } else {
                    // Unlike UserGold, these columns have no per-column isNull check. They are
                    // read with getInt and getString directly once any rank_ column is non-null.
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
                // WorldSkin is built when at least one of its eight columns is non-null. This is
                // the same all-null test as above, written with negations.
                if (!cursor.isNull(skinIdIndex) || !cursor.isNull(skinUrlIndex) || !cursor.isNull(skinGoodsIdIndex)
                        || !cursor.isNull(skinNameIndex) || !cursor.isNull(skinPreviewImgIndex) || !cursor.isNull(skinUseIdIndex)
                        || !cursor.isNull(skinCreateTimeIndex) || !cursor.isNull(skinModifyTimeIndex)) {
                    // skinId and goodsId are read without an isNull check, while the other six
                    // skin fields keep NULL as null.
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
                // The argument order must match the AccountEntity constructor. userGold, rankItem
                // and worldSkin come between growUp and lightStatus, not in the order the columns
                // are looked up.
                entity = new AccountEntity(userId, avatar, sex, sign, nickname, tags, age, birthday, constellation, address, job,
                        level, suffixLevel, sLevel, vip, permanentVip, vipExpireDate, phone, isBindPhone, phoneStatus,
                        gesturePassword, imToken, diaryNum, allDiaryNum, sheetNum, likeNum, focusNum, focusEoNum, balance,
                        blackUserIdList, isGuard, loginSign, wechatBind, wechatNickname, qqBind, qqNickname, huaweiBind,
                        huaweiNickname, hasClub, growUp, userGold, rankItem, worldSkin, lightStatus, authStatus,
                        teenagerMode, hasTeenagerPassword, teenagerModeDiaryNumSum, teenagerModeDiaryNum, isTeenager,
                        hasInviteCode, ipAddress, currentLoggedIn);
            }
        } finally {
            // The cursor is closed and query.u() is called on both the normal and the exception
            // path.
            cursor.close();
            query.u();
        }
        return entity;
    }

    @Override
    public final Y0.w_2 getAccountStateFlow() {
        // Same SQL as getCurrentAccount. Results are handed to CurrentAccountLiveQuery, with
        // account as the only listed table.
        Y0.s_2 query = Y0.s_2.a(0, "SELECT * FROM account WHERE currentLoggedIn = 1 limit 1");
        return this.__db.e.b(new String[]{"account"}, new CurrentAccountLiveQuery(this, query));
    }

    @Override
    public final Object loadCurrentAccount(ub.c_2 continuation) {
        Y0.s_2 query = Y0.s_2.a(0, "SELECT * FROM account WHERE currentLoggedIn = 1 limit 1");
        // Same query as getCurrentAccount, but it runs through performQuery with its own
        // CancellationSignal instead of on the calling thread.
        CancellationSignal cancellationSignal = new CancellationSignal();
        CurrentAccountQuery callable = new CurrentAccountQuery(this, query);
        return RoomHelper.performQuery(this.__db, cancellationSignal, callable, continuation);
    }

    @Override
    public final Object insertAccount(AccountEntity accountEntity, AccountDao.InsertAccountContinuation continuation) {
        AccountInsertTask task = new AccountInsertTask(this, accountEntity);
        return RoomHelper.performTransaction(this.__db, task, continuation);
    }

    @Override
    public final Object insertAccounts(List list, InsertLegacyAccountContinuation continuation) {
        AccountsInsertTask task = new AccountsInsertTask(this, list);
        return RoomHelper.performTransaction(this.__db, task, continuation);
    }

    @Override
    public final Object saveLoginAccount(AccountEntity accountEntity, ResolveLoginResultContinuation continuation) {
        SaveLoginAccountTransaction transaction = new SaveLoginAccountTransaction(this, accountEntity);
        return Y0.q_2.a(this.__db, transaction, continuation);
    }

    @Override
    public final Object updateBlackUserList(ArrayList arrayList, SplashViewModelLegacyDataContinuation continuation) {
        UpdateBlackUserListTransaction transaction = new UpdateBlackUserListTransaction(this, arrayList);
        return Y0.q_2.a(this.__db, transaction, continuation);
    }

    @Override
    public final Object updateDiaryNum(sb.d_2<? super nb.s_2> continuation) {
        AccountCountTransaction transaction = new AccountCountTransaction(0, this);
        return Y0.q_2.a(this.__db, transaction, continuation);
    }

    @Override
    public final Object addTeenagerDiaryNumSum(int userId, TeenagerModeCheckOrderAction.CheckOrderContinuation continuation) {
        AddTeenagerDiaryNumSumTransaction transaction = new AddTeenagerDiaryNumSumTransaction(this, userId);
        return Y0.q_2.a(this.__db, transaction, continuation);
    }

    @Override
    public final Object persistAccountUpdate(AccountEntity accountEntity, ub.c_2 continuation) {
        // Saves the entity through AccountSaveTask2, which writes with accountUpsertAdapter rather
        // than accountInsertAdapter.
        AccountSaveTask2 task = new AccountSaveTask2(this, accountEntity);
        return RoomHelper.performTransaction(this.__db, task, continuation);
    }

    @Override
    public final Object updateAuthStatus(AuthStatusContinuation continuation) {
        AccountStatusTransaction transaction = new AccountStatusTransaction(0, this);
        return Y0.q_2.a(this.__db, transaction, continuation);
    }

    @Override
    public final Object updateUserGold(UserGold userGold, OldCoinExtendCoroutine continuation) {
        UpdateUserGoldTransaction transaction = new UpdateUserGoldTransaction(this, userGold);
        return Y0.q_2.a(this.__db, transaction, continuation);
    }

    @Override
    public final Object updateUserInfo(int userId, String avatar, Integer sex, String sign, String nickname, String tags,
            String birthday, String constellation, String address, String job, UpdateUserInfoContinuation continuation) {
        // The values are passed on positionally, so their order must match the
        // UpdateUserInfoTransaction constructor. sex is a boxed Integer and may be null.
        UpdateUserInfoTransaction transaction = new UpdateUserInfoTransaction(this, userId, avatar, sex, sign, nickname,
                tags, birthday, constellation, address, job);
        return Y0.q_2.a(this.__db, transaction, continuation);
    }
}
