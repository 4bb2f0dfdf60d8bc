package database.dao;

import android.database.Cursor;

import com.zhy.qianyan.core.data.database.QianyanDatabase_Impl;
import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.core.data.database.entity.UserGold;
import com.zhy.qianyan.core.data.model.RankItem;
import com.zhy.qianyan.core.data.model.WorldSkin;

import converter.DateConverter;
import typeconverter.ListConverter;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads the first row of the account query into an {@link AccountEntity}, or returns null when there is none.
 */
public final class AccountLoadCallable implements Callable {
    public final AccountDaoImpl dao;
    public final Y0.s_2 query;

    public AccountLoadCallable(AccountDaoImpl dao, Y0.s_2 query) {
        this.dao = dao;
        this.query = query;
    }

    /**
     * Returns the AccountEntity built from the first row only, and any later rows are ignored. The
     * cursor close and query.u() run on every path, including when a read throws.
     */
    @Override
    public final Object call() throws Exception {
        AccountDaoImpl dao = this.dao;
        QianyanDatabase_Impl database = dao.database;
        Y0.s_2 query = this.query;
        Cursor cursor = b1.b_2.b(database, query);
        Object result;
        try {
            // These names must match the columns in AccountInsertionAdapter's INSERT, including
            // the userGold_, rank_ and worldSkin_ prefixes that hold the embedded objects. A
            // rename on one side alone breaks the round trip.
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
            int userGoldStatusIndex = b1.a_2.a(cursor, "userGold_status");
            int userGoldBalanceIndex = b1.a_2.a(cursor, "userGold_balance");
            int userGoldCandyBalanceIndex = b1.a_2.a(cursor, "userGold_candyBalance");
            int userGoldNewBalanceIndex = b1.a_2.a(cursor, "userGold_newBalance");
            int userGoldRewardBalanceIndex = b1.a_2.a(cursor, "userGold_rewardBalance");
            int rankSrankIndex = b1.a_2.a(cursor, "rank_srank");
            int rankRankIndex = b1.a_2.a(cursor, "rank_rank");
            int rankNameIndex = b1.a_2.a(cursor, "rank_name");
            int rankGrowupIndex = b1.a_2.a(cursor, "rank_growup");
            int rankSuffixRankIndex = b1.a_2.a(cursor, "rank_suffixRank");
            int rankInviteIndex = b1.a_2.a(cursor, "rank_invite");
            int rankRankBaseIndex = b1.a_2.a(cursor, "rank_rankBase");
            int rankFansIndex = b1.a_2.a(cursor, "rank_fans");
            int rankBuysIndex = b1.a_2.a(cursor, "rank_buys");
            int worldSkinSkinIdIndex = b1.a_2.a(cursor, "worldSkin_skinId");
            int worldSkinUrlIndex = b1.a_2.a(cursor, "worldSkin_url");
            int worldSkinGoodsIdIndex = b1.a_2.a(cursor, "worldSkin_goodsId");
            int worldSkinSkinNameIndex = b1.a_2.a(cursor, "worldSkin_skinName");
            int worldSkinPreviewImgIndex = b1.a_2.a(cursor, "worldSkin_previewImg");
            int worldSkinUseIdIndex = b1.a_2.a(cursor, "worldSkin_useId");
            int worldSkinCreateTimeIndex = b1.a_2.a(cursor, "worldSkin_createTime");
            int worldSkinModifyTimeIndex = b1.a_2.a(cursor, "worldSkin_modifyTime");
            boolean moveToFirst = cursor.moveToFirst();
            WorldSkin skin = null;
            // modifyTime starts as null, so a null worldSkin_modifyTime column leaves it null when
            // the WorldSkin is built.
            String modifyTime = null;
            // Stays null when the query yields no row, and that null is what call() returns.
            result = null;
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
                // job, vipExpireDate, phone, imToken and isGuard are the only flat columns checked
                // for null here. They match the five flat fields the insert adapter can write
                // through its null branch.
                String job = cursor.isNull(jobIndex) ? null : cursor.getString(jobIndex);
                int level = cursor.getInt(levelIndex);
                int suffixLevel = cursor.getInt(suffixLevelIndex);
                int sLevel = cursor.getInt(sLevelIndex);
                int vip = cursor.getInt(vipIndex);
                int permanentVip = cursor.getInt(permanentVipIndex);
                String vipExpireDateString;
                if (cursor.isNull(vipExpireDateIndex)) {
                    vipExpireDateString = null;
                } else {
                    vipExpireDateString = cursor.getString(vipExpireDateIndex);
                }
                dao.dateConverter.getClass();
                // The stored string goes back through DateConverter.toDate, and the insert side
                // produces it with DateConverter.fromDate.
                Date vipExpireDate = DateConverter.toDate(vipExpireDateString);
                String phone;
                if (cursor.isNull(phoneIndex)) {
                    phone = null;
                } else {
                    phone = cursor.getString(phoneIndex);
                }
                int isBindPhone = cursor.getInt(isBindPhoneIndex);
                int phoneStatus = cursor.getInt(phoneStatusIndex);
                String gesturePassword = cursor.getString(gesturePasswordIndex);
                String imToken;
                if (cursor.isNull(imTokenIndex)) {
                    imToken = null;
                } else {
                    imToken = cursor.getString(imTokenIndex);
                }
                int diaryNum = cursor.getInt(diaryNumIndex);
                int allDiaryNum = cursor.getInt(allDiaryNumIndex);
                int sheetNum = cursor.getInt(sheetNumIndex);
                int likeNum = cursor.getInt(likeNumIndex);
                int focusNum = cursor.getInt(focusNumIndex);
                int focusEoNum = cursor.getInt(focusEoNumIndex);
                int balance = cursor.getInt(balanceIndex);
                String blackUserIdListJson = cursor.getString(blackUserIdListIndex);
                dao.listConverter.getClass();
                // The column holds the string made by ListConverter.fromList on insert, and
                // ListConverter.toList turns it back into the list.
                List list = ListConverter.toList(blackUserIdListJson);
                // Kept as Integer so that a null column stays distinct from 0.
                Integer isGuard;
                if (cursor.isNull(isGuardIndex)) {
                    isGuard = null;
                } else {
                    isGuard = cursor.getInt(isGuardIndex);
                }
                String loginSign = cursor.getString(loginSignIndex);
                boolean wechatBind;
                // Any non-zero value counts as true, so 2 would read as true. The insert adapter
                // only writes 1 or 0.
                if (cursor.getInt(wechatBindIndex) != 0) {
                    wechatBind = true;
                } else {
                    wechatBind = false;
                }
                String wechatNickname = cursor.getString(wechatNicknameIndex);
                boolean qqBind;
                if (cursor.getInt(qqBindIndex) != 0) {
                    qqBind = true;
                } else {
                    qqBind = false;
                }
                String qqNickname = cursor.getString(qqNicknameIndex);
                boolean huaweiBind;
                if (cursor.getInt(huaweiBindIndex) != 0) {
                    huaweiBind = true;
                } else {
                    huaweiBind = false;
                }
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
                boolean currentLoggedIn;
                if (cursor.getInt(currentLoggedInIndex) != 0) {
                    currentLoggedIn = true;
                } else {
                    currentLoggedIn = false;
                }
                // The embedded gold object is null only when all of its columns are null.
                UserGold gold;
                if (cursor.isNull(userGoldStatusIndex)
                        && (cursor.isNull(userGoldBalanceIndex) && (cursor.isNull(userGoldCandyBalanceIndex) && (cursor.isNull(userGoldNewBalanceIndex) && cursor.isNull(userGoldRewardBalanceIndex))))) {
                    gold = null;
                } else {
                    // Each field keeps its own null. If only userGold_balance holds 5, the result
                    // is UserGold(null, 5, null, null, null), not a null gold.
                    Integer goldStatus = cursor.isNull(userGoldStatusIndex) ? null : Integer.valueOf(cursor.getInt(userGoldStatusIndex));
                    Integer goldBalance = cursor.isNull(userGoldBalanceIndex) ? null : Integer.valueOf(cursor.getInt(userGoldBalanceIndex));
                    Integer goldCandyBalance = cursor.isNull(userGoldCandyBalanceIndex) ? null : Integer.valueOf(cursor.getInt(userGoldCandyBalanceIndex));
                    Integer goldNewBalance = cursor.isNull(userGoldNewBalanceIndex) ? null : Integer.valueOf(cursor.getInt(userGoldNewBalanceIndex));
                    Integer goldRewardBalance = cursor.isNull(userGoldRewardBalanceIndex) ? null : Integer.valueOf(cursor.getInt(userGoldRewardBalanceIndex));
                    gold = new UserGold(goldStatus, goldBalance, goldCandyBalance, goldNewBalance, goldRewardBalance);
                }
                RankItem rankItem;
                // rankItem is null only when all nine rank_* columns are null. A single non-null
                // column makes it a full RankItem.
                if (cursor.isNull(rankSrankIndex) && (cursor.isNull(rankRankIndex) && (cursor.isNull(rankNameIndex) && (cursor.isNull(rankGrowupIndex)
                        && (cursor.isNull(rankSuffixRankIndex)
                        && (cursor.isNull(rankInviteIndex) && (cursor.isNull(rankRankBaseIndex) && (cursor.isNull(rankFansIndex) && cursor.isNull(rankBuysIndex))))))))) {
                    rankItem = null;
                } else {
                    // These reads have no per-column null checks because RankItem takes plain ints
                    // here, unlike the nullable fields of UserGold.
                    int rankSrank = cursor.getInt(rankSrankIndex);
                    int rankRank = cursor.getInt(rankRankIndex);
                    String rankName = cursor.getString(rankNameIndex);
                    int rankGrowup = cursor.getInt(rankGrowupIndex);
                    int rankSuffixRank = cursor.getInt(rankSuffixRankIndex);
                    int rankInvite = cursor.getInt(rankInviteIndex);
                    int rankRankBase = cursor.getInt(rankRankBaseIndex);
                    int rankFans = cursor.getInt(rankFansIndex);
                    int rankBuys = cursor.getInt(rankBuysIndex);
                    rankItem = new RankItem(rankSrank, rankRank, rankName, rankGrowup, rankSuffixRank, rankInvite, rankRankBase, rankFans, rankBuys);
                }
                // True when any of the eight worldSkin_* columns is non-null. So skin is null
                // exactly when all eight are null, the same rule used for gold and rank.
                if (!cursor.isNull(worldSkinSkinIdIndex) || (!cursor.isNull(worldSkinUrlIndex) || (!cursor.isNull(worldSkinGoodsIdIndex) || (!cursor.isNull(worldSkinSkinNameIndex)
                        || (!cursor.isNull(worldSkinPreviewImgIndex) || (!cursor.isNull(worldSkinUseIdIndex) || (!cursor.isNull(worldSkinCreateTimeIndex) || !cursor.isNull(worldSkinModifyTimeIndex)))))))) {
                    // skinId and goodsId are read as plain ints. The other six fields keep a null
                    // column as null.
                    int skinId = cursor.getInt(worldSkinSkinIdIndex);
                    String url = cursor.isNull(worldSkinUrlIndex) ? null : cursor.getString(worldSkinUrlIndex);
                    int goodsId = cursor.getInt(worldSkinGoodsIdIndex);
                    String skinName = cursor.isNull(worldSkinSkinNameIndex) ? null : cursor.getString(worldSkinSkinNameIndex);
                    String previewImg = cursor.isNull(worldSkinPreviewImgIndex) ? null : cursor.getString(worldSkinPreviewImgIndex);
                    Integer useId = cursor.isNull(worldSkinUseIdIndex) ? null : Integer.valueOf(cursor.getInt(worldSkinUseIdIndex));
                    String createTime = cursor.isNull(worldSkinCreateTimeIndex) ? null : cursor.getString(worldSkinCreateTimeIndex);
                    if (!cursor.isNull(worldSkinModifyTimeIndex)) {
                        modifyTime = cursor.getString(worldSkinModifyTimeIndex);
                        result = modifyTime;
                    }
                    skin = new WorldSkin(skinId, url, goodsId, skinName, previewImg, useId, createTime, modifyTime);
                    result = skin;
                }
                // The argument order differs from the column order. gold, rankItem and skin come
                // right after growUp, ahead of lightStatus, so each argument has to be matched by
                // variable and not by column position.
                result = new AccountEntity(userId, avatar, sex, sign, nickname, tags, age, birthday, constellation, address, job, level,
                        suffixLevel, sLevel, vip, permanentVip, vipExpireDate, phone, isBindPhone, phoneStatus, gesturePassword, imToken, diaryNum, allDiaryNum, sheetNum, likeNum, focusNum, focusEoNum, balance, list, isGuard,
                        loginSign, wechatBind, wechatNickname, qqBind, qqNickname, huaweiBind, huaweiNickname, hasClub, growUp, gold, rankItem, skin, lightStatus, authStatus, teenagerMode,
                        hasTeenagerPassword, teenagerModeDiaryNumSum, teenagerModeDiaryNum, isTeenager, hasInviteCode, ipAddress, currentLoggedIn);
            }
        } finally {
            // Runs even when a read or a constructor throws, so the cursor is closed on every
            // path.
            cursor.close();
            query.u();
        }
        return result;
    }
}
