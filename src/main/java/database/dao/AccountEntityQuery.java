package database.dao;

import android.database.Cursor;

import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.core.data.database.entity.UserGold;
import com.zhy.qianyan.core.data.model.RankItem;
import com.zhy.qianyan.core.data.model.WorldSkin;
import converters.date.DateConverter;
import converters.json.ListConverter;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps the first row of the query to an AccountEntity, or returns null when there is no row. call
 * never releases the query, so the same callable can run more than once.
 */
public final class AccountEntityQuery implements Callable<AccountEntity> {
    public final AccountDaoImpl dao;
    public final Y0.s_2 query;

    public AccountEntityQuery(AccountDaoImpl accountDaoImpl, Y0.s_2 query) {
        this.dao = accountDaoImpl;
        this.query = query;
    }

    @Override
    public final AccountEntity call() throws Exception {
        AccountDaoImpl dao = this.dao;
        // Column indices are resolved by name before reading. Embedded objects use the prefixes
        // userGold_, rank_ and worldSkin_.
        Cursor cursor = b1.b_2.b(dao.database, this.query);
        AccountEntity accountEntity = null;
        try {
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
            int rankRankBaseIndex = b1.a_2.a(cursor, "rank_rankBase");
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
            // Only the first row is read; any further rows are ignored.
            if (cursor.moveToFirst()) {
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
                // Only job, vipExpireDate, phone, imToken and isGuard are checked for NULL. Other
                // columns are read directly.
                String job = cursor.isNull(jobIndex) ? null : cursor.getString(jobIndex);
                int level = cursor.getInt(levelIndex);
                int suffixLevel = cursor.getInt(suffixLevelIndex);
                int sLevel = cursor.getInt(sLevelIndex);
                int vip = cursor.getInt(vipIndex);
                int permanentVip = cursor.getInt(permanentVipIndex);
                String vipExpireDateText;
                if (cursor.isNull(vipExpireDateIndex)) {
                    vipExpireDateText = null;
                } else {
                    vipExpireDateText = cursor.getString(vipExpireDateIndex);
                }
                // This throws NullPointerException if dao.dateConverter is null. toDate receives
                // null when the column is NULL.
                dao.dateConverter.getClass();
                Date vipExpireDate = DateConverter.toDate(vipExpireDateText);
                String phone;
                if (cursor.isNull(phoneIndex)) {
                    phone = null;
                } else {
                    phone = cursor.getString(phoneIndex);
                }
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
                String blackUserIdListJson = cursor.getString(blackUserIdListIndex);
                // This has the same null check on dao.listConverter. The block list is stored as
                // JSON text.
                dao.listConverter.getClass();
                List blackUserIdList = ListConverter.fromJson(blackUserIdListJson);
                Integer isGuard = cursor.isNull(isGuardIndex) ? null : Integer.valueOf(cursor.getInt(isGuardIndex));
                String loginSign = cursor.getString(loginSignIndex);
                // These flags are stored as integers, so any nonzero value reads as true.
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
                // userGold is null only when all five columns are NULL. If any one is set, the
                // rest stay null Integers. For example, status 1 with the others NULL gives
                // UserGold(1, null, null, null, null).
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
                // rankItem is null only when all nine columns are NULL. Otherwise every field is
                // read with getInt or getString, with no NULL check per field.
                if (cursor.isNull(rankSrankIndex) && cursor.isNull(rankRankIndex) && cursor.isNull(rankNameIndex)
                        && cursor.isNull(rankGrowupIndex) && cursor.isNull(rankSuffixRankIndex)
                        && cursor.isNull(rankInviteIndex) && cursor.isNull(rankRankBaseIndex)
                        && cursor.isNull(rankFansIndex) && cursor.isNull(rankBuysIndex)) {
                    rankItem = null;
                } else {
                    rankItem = new RankItem(
                            cursor.getInt(rankSrankIndex),
                            cursor.getInt(rankRankIndex),
                            cursor.getString(rankNameIndex),
                            cursor.getInt(rankGrowupIndex),
                            cursor.getInt(rankSuffixRankIndex),
                            cursor.getInt(rankInviteIndex),
                            cursor.getInt(rankRankBaseIndex),
                            cursor.getInt(rankFansIndex),
                            cursor.getInt(rankBuysIndex));
                }
                WorldSkin worldSkin = null;
                // worldSkin is built when at least one of the eight columns is non-NULL. skinId
                // and goodsId are read without a NULL check; the other fields keep null.
                if (!cursor.isNull(skinIdIndex) || !cursor.isNull(skinUrlIndex) || !cursor.isNull(skinGoodsIdIndex)
                        || !cursor.isNull(skinNameIndex) || !cursor.isNull(skinPreviewImgIndex)
                        || !cursor.isNull(skinUseIdIndex) || !cursor.isNull(skinCreateTimeIndex)
                        || !cursor.isNull(skinModifyTimeIndex)) {
                    int skinId = cursor.getInt(skinIdIndex);
                    String skinUrl = cursor.isNull(skinUrlIndex) ? null : cursor.getString(skinUrlIndex);
                    int goodsId = cursor.getInt(skinGoodsIdIndex);
                    String skinName = cursor.isNull(skinNameIndex) ? null : cursor.getString(skinNameIndex);
                    String previewImg = cursor.isNull(skinPreviewImgIndex) ? null : cursor.getString(skinPreviewImgIndex);
                    Integer useId = cursor.isNull(skinUseIdIndex) ? null : Integer.valueOf(cursor.getInt(skinUseIdIndex));
                    String createTime = cursor.isNull(skinCreateTimeIndex) ? null : cursor.getString(skinCreateTimeIndex);
                    String modifyTime = null;
                    if (!cursor.isNull(skinModifyTimeIndex)) {
                        modifyTime = cursor.getString(skinModifyTimeIndex);
                    }
                    worldSkin = new WorldSkin(skinId, skinUrl, goodsId, skinName, previewImg, useId, createTime, modifyTime);
                }
                // The argument order follows the constructor, not the lookup order. userGold,
                // rankItem and worldSkin sit between growUp and lightStatus. Many arguments are
                // plain ints, so a swap would still compile and silently misplace values.
                accountEntity = new AccountEntity(userId, avatar, sex, sign, nickname, tags, age, birthday,
                        constellation, address, job, level, suffixLevel, sLevel, vip, permanentVip, vipExpireDate,
                        phone, isBindPhone, phoneStatus, gesturePassword, imToken, diaryNum, allDiaryNum, sheetNum,
                        likeNum, focusNum, focusEoNum, balance, blackUserIdList, isGuard, loginSign, wechatBind,
                        wechatNickname, qqBind, qqNickname, huaweiBind, huaweiNickname, hasClub, growUp, userGold,
                        rankItem, worldSkin, lightStatus, authStatus, teenagerMode, hasTeenagerPassword,
                        teenagerModeDiaryNumSum, teenagerModeDiaryNum, isTeenager, hasInviteCode, ipAddress,
                        currentLoggedIn);
            }
        } finally {
            // Only the cursor is closed here.
            cursor.close();
        }
        return accountEntity;
    }

    // the query is released only once this callable is collected
    @Override
    public final void finalize() {
        this.query.u();
    }
}
