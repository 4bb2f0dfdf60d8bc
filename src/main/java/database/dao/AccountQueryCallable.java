package database.dao;

import android.database.Cursor;

import Y0.s_2;
import app.database.util.a_2;
import app.database.util.b_2;
import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.core.data.database.entity.UserGold;
import com.zhy.qianyan.core.data.model.RankItem;
import com.zhy.qianyan.core.data.model.WorldSkin;
import converters.ListConverter;
import converters.date.DateConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps every row of the statement's result to an AccountEntity, reading flat columns and three
 * embedded groups that share one row.
 */
public final class AccountQueryCallable implements Callable<List<AccountEntity>> {
    public final AccountDaoImpl dao;
    /**
     * Only passed to b_2.b in call(); u() on it runs from finalize, so every call() reuses the
     * same statement.
     */
    public final s_2 statement;

    public AccountQueryCallable(AccountDaoImpl dao, s_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final List<AccountEntity> call() throws Exception {
        Cursor cursor = b_2.b(this.dao.__db, this.statement);
        ArrayList<AccountEntity> accounts;
        try {
            // Each column index is looked up by name once, before the loop, so the read order does
            // not depend on the query's column order.
            int userIdIndex = a_2.a(cursor, "userId");
            int avatarIndex = a_2.a(cursor, "avatar");
            int sexIndex = a_2.a(cursor, "sex");
            int signIndex = a_2.a(cursor, "sign");
            int nicknameIndex = a_2.a(cursor, "nickname");
            int tagsIndex = a_2.a(cursor, "tags");
            int ageIndex = a_2.a(cursor, "age");
            int birthdayIndex = a_2.a(cursor, "birthday");
            int constellationIndex = a_2.a(cursor, "constellation");
            int addressIndex = a_2.a(cursor, "address");
            int jobIndex = a_2.a(cursor, "job");
            int levelIndex = a_2.a(cursor, "level");
            int suffixLevelIndex = a_2.a(cursor, "suffixLevel");
            int sLevelIndex = a_2.a(cursor, "sLevel");
            int vipIndex = a_2.a(cursor, "vip");
            int permanentVipIndex = a_2.a(cursor, "permanentVip");
            int vipExpireDateIndex = a_2.a(cursor, "vipExpireDate");
            int phoneIndex = a_2.a(cursor, "phone");
            int isBindPhoneIndex = a_2.a(cursor, "isBindPhone");
            int phoneStatusIndex = a_2.a(cursor, "phoneStatus");
            int gesturePasswordIndex = a_2.a(cursor, "gesturePassword");
            int imTokenIndex = a_2.a(cursor, "imToken");
            int diaryNumIndex = a_2.a(cursor, "diaryNum");
            int allDiaryNumIndex = a_2.a(cursor, "allDiaryNum");
            int sheetNumIndex = a_2.a(cursor, "sheetNum");
            int likeNumIndex = a_2.a(cursor, "likeNum");
            int focusNumIndex = a_2.a(cursor, "focusNum");
            int focusEoNumIndex = a_2.a(cursor, "focusEoNum");
            int balanceIndex = a_2.a(cursor, "balance");
            int blackUserIdListIndex = a_2.a(cursor, "blackUserIdList");
            int isGuardIndex = a_2.a(cursor, "isGuard");
            int loginSignIndex = a_2.a(cursor, "loginSign");
            int wechatBindIndex = a_2.a(cursor, "wechatBind");
            int wechatNicknameIndex = a_2.a(cursor, "wechatNickname");
            int qqBindIndex = a_2.a(cursor, "qqBind");
            int qqNicknameIndex = a_2.a(cursor, "qqNickname");
            int huaweiBindIndex = a_2.a(cursor, "huaweiBind");
            int huaweiNicknameIndex = a_2.a(cursor, "huaweiNickname");
            int hasClubIndex = a_2.a(cursor, "hasClub");
            int growUpIndex = a_2.a(cursor, "growUp");
            int lightStatusIndex = a_2.a(cursor, "lightStatus");
            int authStatusIndex = a_2.a(cursor, "authStatus");
            int teenagerModeIndex = a_2.a(cursor, "teenagerMode");
            int hasTeenagerPasswordIndex = a_2.a(cursor, "hasTeenagerPassword");
            int teenagerModeDiaryNumSumIndex = a_2.a(cursor, "teenagerModeDiaryNumSum");
            int teenagerModeDiaryNumIndex = a_2.a(cursor, "teenagerModeDiaryNum");
            int isTeenagerIndex = a_2.a(cursor, "isTeenager");
            int hasInviteCodeIndex = a_2.a(cursor, "hasInviteCode");
            int ipAddressIndex = a_2.a(cursor, "ipAddress");
            int currentLoggedInIndex = a_2.a(cursor, "currentLoggedIn");
            int goldStatusIndex = a_2.a(cursor, "userGold_status");
            int goldBalanceIndex = a_2.a(cursor, "userGold_balance");
            int goldCandyBalanceIndex = a_2.a(cursor, "userGold_candyBalance");
            int goldNewBalanceIndex = a_2.a(cursor, "userGold_newBalance");
            int goldRewardBalanceIndex = a_2.a(cursor, "userGold_rewardBalance");
            int rankSrankIndex = a_2.a(cursor, "rank_srank");
            int rankRankIndex = a_2.a(cursor, "rank_rank");
            int rankNameIndex = a_2.a(cursor, "rank_name");
            int rankGrowupIndex = a_2.a(cursor, "rank_growup");
            int rankSuffixRankIndex = a_2.a(cursor, "rank_suffixRank");
            int rankInviteIndex = a_2.a(cursor, "rank_invite");
            int rankRankBaseIndex = a_2.a(cursor, "rank_rankBase");
            int rankFansIndex = a_2.a(cursor, "rank_fans");
            int rankBuysIndex = a_2.a(cursor, "rank_buys");
            int skinIdIndex = a_2.a(cursor, "worldSkin_skinId");
            int skinUrlIndex = a_2.a(cursor, "worldSkin_url");
            int skinGoodsIdIndex = a_2.a(cursor, "worldSkin_goodsId");
            int skinNameIndex = a_2.a(cursor, "worldSkin_skinName");
            int skinPreviewImgIndex = a_2.a(cursor, "worldSkin_previewImg");
            int skinUseIdIndex = a_2.a(cursor, "worldSkin_useId");
            int skinCreateTimeIndex = a_2.a(cursor, "worldSkin_createTime");
            int skinModifyTimeIndex = a_2.a(cursor, "worldSkin_modifyTime");
            // Presized to the row count; an empty result gives an empty list, never null.
            accounts = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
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
                // Only these nullable columns are checked with isNull; the plain getInt reads
                // elsewhere turn a NULL into 0.
                String job = cursor.isNull(jobIndex) ? null : cursor.getString(jobIndex);
                int level = cursor.getInt(levelIndex);
                int suffixLevel = cursor.getInt(suffixLevelIndex);
                int sLevel = cursor.getInt(sLevelIndex);
                int vip = cursor.getInt(vipIndex);
                int permanentVip = cursor.getInt(permanentVipIndex);
                String vipExpireDateText = cursor.isNull(vipExpireDateIndex) ? null : cursor.getString(vipExpireDateIndex);
                // A NULL column passes null to the converter.
                Date vipExpireDate = DateConverter.fromString(vipExpireDateText);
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
                List blackUserIdList = ListConverter.fromString(blackUserIdListText);
                // Boxed so a NULL stays null instead of becoming 0.
                Integer isGuard = cursor.isNull(isGuardIndex) ? null : Integer.valueOf(cursor.getInt(isGuardIndex));
                String loginSign = cursor.getString(loginSignIndex);
                // Any nonzero value reads as true, not only 1.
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
                // Embedded objects are null only when all of their columns are null.
                UserGold userGold = (cursor.isNull(goldStatusIndex) && cursor.isNull(goldBalanceIndex) && cursor.isNull(goldCandyBalanceIndex) && cursor.isNull(goldNewBalanceIndex) && cursor.isNull(goldRewardBalanceIndex)) ? null : new UserGold(cursor.isNull(goldStatusIndex) ? null : Integer.valueOf(cursor.getInt(goldStatusIndex)), cursor.isNull(goldBalanceIndex) ? null : Integer.valueOf(cursor.getInt(goldBalanceIndex)), cursor.isNull(goldCandyBalanceIndex) ? null : Integer.valueOf(cursor.getInt(goldCandyBalanceIndex)), cursor.isNull(goldNewBalanceIndex) ? null : Integer.valueOf(cursor.getInt(goldNewBalanceIndex)), cursor.isNull(goldRewardBalanceIndex) ? null : Integer.valueOf(cursor.getInt(goldRewardBalanceIndex)));
                // Unlike UserGold, fields here are read without null checks, so a partly filled
                // group gets 0 for missing ints. For example, only rank_name set gives RankItem(0,
                // 0, name, 0, 0, 0, 0, 0, 0).
                RankItem rankItem = (cursor.isNull(rankSrankIndex) && cursor.isNull(rankRankIndex) && cursor.isNull(rankNameIndex) && cursor.isNull(rankGrowupIndex) && cursor.isNull(rankSuffixRankIndex) && cursor.isNull(rankInviteIndex) && cursor.isNull(rankRankBaseIndex) && cursor.isNull(rankFansIndex) && cursor.isNull(rankBuysIndex)) ? null : new RankItem(cursor.getInt(rankSrankIndex), cursor.getInt(rankRankIndex), cursor.getString(rankNameIndex), cursor.getInt(rankGrowupIndex), cursor.getInt(rankSuffixRankIndex), cursor.getInt(rankInviteIndex), cursor.getInt(rankRankBaseIndex), cursor.getInt(rankFansIndex), cursor.getInt(rankBuysIndex));
                WorldSkin skin;
                if (cursor.isNull(skinIdIndex) && cursor.isNull(skinUrlIndex) && cursor.isNull(skinGoodsIdIndex) && cursor.isNull(skinNameIndex) && cursor.isNull(skinPreviewImgIndex) && cursor.isNull(skinUseIdIndex) && cursor.isNull(skinCreateTimeIndex) && cursor.isNull(skinModifyTimeIndex)) {
                    skin = null;
                } else {
                    // skinId and goodsId are plain ints, so they become 0 when NULL while the
                    // other columns stay null.
                    skin = new WorldSkin(cursor.getInt(skinIdIndex), cursor.isNull(skinUrlIndex) ? null : cursor.getString(skinUrlIndex), cursor.getInt(skinGoodsIdIndex), cursor.isNull(skinNameIndex) ? null : cursor.getString(skinNameIndex), cursor.isNull(skinPreviewImgIndex) ? null : cursor.getString(skinPreviewImgIndex), cursor.isNull(skinUseIdIndex) ? null : Integer.valueOf(cursor.getInt(skinUseIdIndex)), cursor.isNull(skinCreateTimeIndex) ? null : cursor.getString(skinCreateTimeIndex), cursor.isNull(skinModifyTimeIndex) ? null : cursor.getString(skinModifyTimeIndex));
                }
                // The arguments follow the constructor's order, not the column order: userGold,
                // rankItem and skin come between growUp and lightStatus.
                accounts.add(new AccountEntity(userId, avatar, sex, sign, nickname, tags, age, birthday, constellation, address, job, level, suffixLevel, sLevel, vip, permanentVip, vipExpireDate, phone, isBindPhone, phoneStatus, gesturePassword, imToken, diaryNum, allDiaryNum, sheetNum, likeNum, focusNum, focusEoNum, balance, blackUserIdList, isGuard, loginSign, wechatBind, wechatNickname, qqBind, qqNickname, huaweiBind, huaweiNickname, hasClub, growUp, userGold, rankItem, skin, lightStatus, authStatus, teenagerMode, hasTeenagerPassword, teenagerModeDiaryNumSum, teenagerModeDiaryNum, isTeenager, hasInviteCode, ipAddress, currentLoggedIn));
            }
        } finally {
            // Closed even when a read or constructor throws; the exception then propagates and no
            // list is returned.
            cursor.close();
        }
        return accounts;
    }

    @Override
    public final void finalize() {
        // Runs only when this object is finalized, never from call().
        this.statement.u();
    }
}
