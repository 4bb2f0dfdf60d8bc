package database.dao;

import android.database.Cursor;

import app.database.util.DbUtil;
import app.database.util.DebugSettings;
import com.zhy.qianyan.core.data.database.QianyanDatabase_Impl;
import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.core.data.database.entity.UserGold;
import com.zhy.qianyan.core.data.model.RankItem;
import com.zhy.qianyan.core.data.model.WorldSkin;
import converters.date.DateConverter;
import converters.list.ListConverter;
import db.SqlQuery;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads the first row of the given query into an AccountEntity. Each call opens a new cursor and
 * releases the query once it is done.
 */
public final class AccountLoader implements Callable {
    public final AccountDao dao;
    public final SqlQuery query;

    public AccountLoader(AccountDao dao, SqlQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        AccountDao dao = this.dao;
        QianyanDatabase_Impl database = dao.database;
        SqlQuery query = this.query;
        Cursor cursor = DbUtil.query(database, query);
        Object result;
        try {
            // Every column index is looked up by name once, before any row is read, so the reads
            // below do not depend on the column order in the query.
            int userIdColumn = DebugSettings.columnIndex(cursor, "userId");
            int avatarColumn = DebugSettings.columnIndex(cursor, "avatar");
            int sexColumn = DebugSettings.columnIndex(cursor, "sex");
            int signColumn = DebugSettings.columnIndex(cursor, "sign");
            int nicknameColumn = DebugSettings.columnIndex(cursor, "nickname");
            int tagsColumn = DebugSettings.columnIndex(cursor, "tags");
            int ageColumn = DebugSettings.columnIndex(cursor, "age");
            int birthdayColumn = DebugSettings.columnIndex(cursor, "birthday");
            int constellationColumn = DebugSettings.columnIndex(cursor, "constellation");
            int addressColumn = DebugSettings.columnIndex(cursor, "address");
            int jobColumn = DebugSettings.columnIndex(cursor, "job");
            int levelColumn = DebugSettings.columnIndex(cursor, "level");
            int suffixLevelColumn = DebugSettings.columnIndex(cursor, "suffixLevel");
            int sLevelColumn = DebugSettings.columnIndex(cursor, "sLevel");
            int vipColumn = DebugSettings.columnIndex(cursor, "vip");
            int permanentVipColumn = DebugSettings.columnIndex(cursor, "permanentVip");
            int vipExpireDateColumn = DebugSettings.columnIndex(cursor, "vipExpireDate");
            int phoneColumn = DebugSettings.columnIndex(cursor, "phone");
            int isBindPhoneColumn = DebugSettings.columnIndex(cursor, "isBindPhone");
            int phoneStatusColumn = DebugSettings.columnIndex(cursor, "phoneStatus");
            int gesturePasswordColumn = DebugSettings.columnIndex(cursor, "gesturePassword");
            int imTokenColumn = DebugSettings.columnIndex(cursor, "imToken");
            int diaryNumColumn = DebugSettings.columnIndex(cursor, "diaryNum");
            int allDiaryNumColumn = DebugSettings.columnIndex(cursor, "allDiaryNum");
            int sheetNumColumn = DebugSettings.columnIndex(cursor, "sheetNum");
            int likeNumColumn = DebugSettings.columnIndex(cursor, "likeNum");
            int focusNumColumn = DebugSettings.columnIndex(cursor, "focusNum");
            int focusEoNumColumn = DebugSettings.columnIndex(cursor, "focusEoNum");
            int balanceColumn = DebugSettings.columnIndex(cursor, "balance");
            int blackUserIdListColumn = DebugSettings.columnIndex(cursor, "blackUserIdList");
            int isGuardColumn = DebugSettings.columnIndex(cursor, "isGuard");
            int loginSignColumn = DebugSettings.columnIndex(cursor, "loginSign");
            int wechatBindColumn = DebugSettings.columnIndex(cursor, "wechatBind");
            int wechatNicknameColumn = DebugSettings.columnIndex(cursor, "wechatNickname");
            int qqBindColumn = DebugSettings.columnIndex(cursor, "qqBind");
            int qqNicknameColumn = DebugSettings.columnIndex(cursor, "qqNickname");
            int huaweiBindColumn = DebugSettings.columnIndex(cursor, "huaweiBind");
            int huaweiNicknameColumn = DebugSettings.columnIndex(cursor, "huaweiNickname");
            int hasClubColumn = DebugSettings.columnIndex(cursor, "hasClub");
            int growUpColumn = DebugSettings.columnIndex(cursor, "growUp");
            int lightStatusColumn = DebugSettings.columnIndex(cursor, "lightStatus");
            int authStatusColumn = DebugSettings.columnIndex(cursor, "authStatus");
            int teenagerModeColumn = DebugSettings.columnIndex(cursor, "teenagerMode");
            int hasTeenagerPasswordColumn = DebugSettings.columnIndex(cursor, "hasTeenagerPassword");
            int teenagerModeDiaryNumSumColumn = DebugSettings.columnIndex(cursor, "teenagerModeDiaryNumSum");
            int teenagerModeDiaryNumColumn = DebugSettings.columnIndex(cursor, "teenagerModeDiaryNum");
            int isTeenagerColumn = DebugSettings.columnIndex(cursor, "isTeenager");
            int hasInviteCodeColumn = DebugSettings.columnIndex(cursor, "hasInviteCode");
            int ipAddressColumn = DebugSettings.columnIndex(cursor, "ipAddress");
            int currentLoggedInColumn = DebugSettings.columnIndex(cursor, "currentLoggedIn");
            int userGoldStatusColumn = DebugSettings.columnIndex(cursor, "userGold_status");
            int userGoldBalanceColumn = DebugSettings.columnIndex(cursor, "userGold_balance");
            int userGoldCandyBalanceColumn = DebugSettings.columnIndex(cursor, "userGold_candyBalance");
            int userGoldNewBalanceColumn = DebugSettings.columnIndex(cursor, "userGold_newBalance");
            int userGoldRewardBalanceColumn = DebugSettings.columnIndex(cursor, "userGold_rewardBalance");
            int rankSrankColumn = DebugSettings.columnIndex(cursor, "rank_srank");
            int rankRankColumn = DebugSettings.columnIndex(cursor, "rank_rank");
            int rankNameColumn = DebugSettings.columnIndex(cursor, "rank_name");
            int rankGrowupColumn = DebugSettings.columnIndex(cursor, "rank_growup");
            int rankSuffixRankColumn = DebugSettings.columnIndex(cursor, "rank_suffixRank");
            int rankInviteColumn = DebugSettings.columnIndex(cursor, "rank_invite");
            int rankRankBaseColumn = DebugSettings.columnIndex(cursor, "rank_rankBase");
            int rankFansColumn = DebugSettings.columnIndex(cursor, "rank_fans");
            int rankBuysColumn = DebugSettings.columnIndex(cursor, "rank_buys");
            int worldSkinSkinIdColumn = DebugSettings.columnIndex(cursor, "worldSkin_skinId");
            int worldSkinUrlColumn = DebugSettings.columnIndex(cursor, "worldSkin_url");
            int worldSkinGoodsIdColumn = DebugSettings.columnIndex(cursor, "worldSkin_goodsId");
            int worldSkinSkinNameColumn = DebugSettings.columnIndex(cursor, "worldSkin_skinName");
            int worldSkinPreviewImgColumn = DebugSettings.columnIndex(cursor, "worldSkin_previewImg");
            int worldSkinUseIdColumn = DebugSettings.columnIndex(cursor, "worldSkin_useId");
            int worldSkinCreateTimeColumn = DebugSettings.columnIndex(cursor, "worldSkin_createTime");
            int worldSkinModifyTimeColumn = DebugSettings.columnIndex(cursor, "worldSkin_modifyTime");
            // Only the first row is read and any further rows are ignored. When the result is
            // empty, the return value is null rather than an exception.
            boolean moveToFirst = cursor.moveToFirst();
            WorldSkin worldSkin = null;
            result = null;
            if (moveToFirst) {
                int userId = cursor.getInt(userIdColumn);
                String avatar = cursor.getString(avatarColumn);
                int sex = cursor.getInt(sexColumn);
                String sign = cursor.getString(signColumn);
                String nickname = cursor.getString(nicknameColumn);
                String tags = cursor.getString(tagsColumn);
                int age = cursor.getInt(ageColumn);
                String birthday = cursor.getString(birthdayColumn);
                String constellation = cursor.getString(constellationColumn);
                String address = cursor.getString(addressColumn);
                // Only job, phone, imToken, vipExpireDate and isGuard are guarded with isNull
                // here. The other top-level columns are read directly, so a null in them reaches
                // the entity as whatever the cursor returns for null.
                String job = cursor.isNull(jobColumn) ? null : cursor.getString(jobColumn);
                int level = cursor.getInt(levelColumn);
                int suffixLevel = cursor.getInt(suffixLevelColumn);
                int sLevel = cursor.getInt(sLevelColumn);
                int vip = cursor.getInt(vipColumn);
                int permanentVip = cursor.getInt(permanentVipColumn);
                String vipExpireDateText = cursor.isNull(vipExpireDateColumn) ? null : cursor.getString(vipExpireDateColumn);
                // Dereferencing the converter makes a missing converter fail here with
                // NullPointerException, although the conversion itself is a static call.
                this.dao.dateConverter.getClass();
                // A null expiry text is passed on to the converter as null.
                Date vipExpireDate = DateConverter.toDate(vipExpireDateText);
                String phone = cursor.isNull(phoneColumn) ? null : cursor.getString(phoneColumn);
                int isBindPhone = cursor.getInt(isBindPhoneColumn);
                int phoneStatus = cursor.getInt(phoneStatusColumn);
                String gesturePassword = cursor.getString(gesturePasswordColumn);
                String imToken = cursor.isNull(imTokenColumn) ? null : cursor.getString(imTokenColumn);
                int diaryNum = cursor.getInt(diaryNumColumn);
                int allDiaryNum = cursor.getInt(allDiaryNumColumn);
                int sheetNum = cursor.getInt(sheetNumColumn);
                int likeNum = cursor.getInt(likeNumColumn);
                int focusNum = cursor.getInt(focusNumColumn);
                int focusEoNum = cursor.getInt(focusEoNumColumn);
                int balance = cursor.getInt(balanceColumn);
                String blackUserIdListText = cursor.getString(blackUserIdListColumn);
                // Same converter check as for the date. The list text is passed without a null
                // guard.
                this.dao.listConverter.getClass();
                List blackUserIdList = ListConverter.toList(blackUserIdListText);
                Integer isGuard = cursor.isNull(isGuardColumn) ? null : cursor.getInt(isGuardColumn);
                String loginSign = cursor.getString(loginSignColumn);
                // Any nonzero value counts as bound, so 2 reads as true as well as 1.
                boolean wechatBind = cursor.getInt(wechatBindColumn) != 0;
                String wechatNickname = cursor.getString(wechatNicknameColumn);
                boolean qqBind = cursor.getInt(qqBindColumn) != 0;
                String qqNickname = cursor.getString(qqNicknameColumn);
                boolean huaweiBind = cursor.getInt(huaweiBindColumn) != 0;
                String huaweiNickname = cursor.getString(huaweiNicknameColumn);
                int hasClub = cursor.getInt(hasClubColumn);
                int growUp = cursor.getInt(growUpColumn);
                int lightStatus = cursor.getInt(lightStatusColumn);
                int authStatus = cursor.getInt(authStatusColumn);
                int teenagerMode = cursor.getInt(teenagerModeColumn);
                int hasTeenagerPassword = cursor.getInt(hasTeenagerPasswordColumn);
                int teenagerModeDiaryNumSum = cursor.getInt(teenagerModeDiaryNumSumColumn);
                int teenagerModeDiaryNum = cursor.getInt(teenagerModeDiaryNumColumn);
                int isTeenager = cursor.getInt(isTeenagerColumn);
                int hasInviteCode = cursor.getInt(hasInviteCodeColumn);
                String ipAddress = cursor.getString(ipAddressColumn);
                boolean currentLoggedIn = cursor.getInt(currentLoggedInColumn) != 0;
                // Embedded objects are null only when all of their columns are null
                UserGold userGold = (cursor.isNull(userGoldStatusColumn) && cursor.isNull(userGoldBalanceColumn) && cursor.isNull(userGoldCandyBalanceColumn) && cursor.isNull(userGoldNewBalanceColumn) && cursor.isNull(userGoldRewardBalanceColumn)) ? null : new UserGold(
                        cursor.isNull(userGoldStatusColumn) ? null : cursor.getInt(userGoldStatusColumn),
                        cursor.isNull(userGoldBalanceColumn) ? null : cursor.getInt(userGoldBalanceColumn),
                        cursor.isNull(userGoldCandyBalanceColumn) ? null : cursor.getInt(userGoldCandyBalanceColumn),
                        cursor.isNull(userGoldNewBalanceColumn) ? null : cursor.getInt(userGoldNewBalanceColumn),
                        cursor.isNull(userGoldRewardBalanceColumn) ? null : cursor.getInt(userGoldRewardBalanceColumn)
                );
                // RankItem follows the same all-null rule across its nine columns. Its fields are
                // read without per-column null checks, so a partly null rank row still builds an
                // object from whatever the cursor returns for the null cells.
                RankItem rankItem = (cursor.isNull(rankSrankColumn) && cursor.isNull(rankRankColumn) && cursor.isNull(rankNameColumn) && cursor.isNull(rankGrowupColumn)
                        && cursor.isNull(rankSuffixRankColumn)
                        && cursor.isNull(rankInviteColumn)
                        && cursor.isNull(rankRankBaseColumn)
                        && cursor.isNull(rankFansColumn)
                        && cursor.isNull(rankBuysColumn)) ? null : new RankItem(
                        cursor.getInt(rankSrankColumn),
                        cursor.getInt(rankRankColumn),
                        cursor.getString(rankNameColumn),
                        cursor.getInt(rankGrowupColumn),
                        cursor.getInt(rankSuffixRankColumn),
                        cursor.getInt(rankInviteColumn),
                        cursor.getInt(rankRankBaseColumn),
                        cursor.getInt(rankFansColumn),
                        cursor.getInt(rankBuysColumn)
                );
                // This is the same all-null rule written as "any column set". worldSkin keeps its
                // initial null when all eight columns are null. For example, a row with only
                // worldSkin_url set still yields a skin whose skinId and goodsId come from
                // unguarded getInt calls.
                if (!cursor.isNull(worldSkinSkinIdColumn) || !cursor.isNull(worldSkinUrlColumn)
                        || !cursor.isNull(worldSkinGoodsIdColumn) || !cursor.isNull(worldSkinSkinNameColumn)
                        || !cursor.isNull(worldSkinPreviewImgColumn) || !cursor.isNull(worldSkinUseIdColumn)
                        || !cursor.isNull(worldSkinCreateTimeColumn) || !cursor.isNull(worldSkinModifyTimeColumn))
                {
                    worldSkin = new WorldSkin(cursor.getInt(worldSkinSkinIdColumn),
                            cursor.isNull(worldSkinUrlColumn) ? null : cursor.getString(worldSkinUrlColumn),
                            cursor.getInt(worldSkinGoodsIdColumn),
                            cursor.isNull(worldSkinSkinNameColumn) ? null : cursor.getString(worldSkinSkinNameColumn),
                            cursor.isNull(worldSkinPreviewImgColumn) ? null : cursor.getString(worldSkinPreviewImgColumn),
                            cursor.isNull(worldSkinUseIdColumn) ? null : cursor.getInt(worldSkinUseIdColumn),
                            cursor.isNull(worldSkinCreateTimeColumn) ? null : cursor.getString(worldSkinCreateTimeColumn),
                            cursor.isNull(worldSkinModifyTimeColumn) ? null : cursor.getString(worldSkinModifyTimeColumn)
                    );
                }
                // The argument order follows the constructor, not the column order. userGold,
                // rankItem and worldSkin sit between growUp and lightStatus, so reordering the
                // reads above is harmless but reordering these arguments is not.
                result = new AccountEntity(userId, avatar, sex, sign, nickname, tags, age, birthday, constellation, address, job, level,
                        suffixLevel, sLevel, vip, permanentVip, vipExpireDate, phone, isBindPhone, phoneStatus, gesturePassword, imToken, diaryNum, allDiaryNum, sheetNum, likeNum, focusNum, focusEoNum, balance, blackUserIdList, isGuard,
                        loginSign, wechatBind, wechatNickname, qqBind, qqNickname, huaweiBind, huaweiNickname, hasClub, growUp, userGold, rankItem, worldSkin, lightStatus, authStatus, teenagerMode,
                        hasTeenagerPassword, teenagerModeDiaryNumSum, teenagerModeDiaryNum, isTeenager, hasInviteCode, ipAddress, currentLoggedIn
                );
            }
        } finally {
            // This runs even when reading throws, so the cursor is always closed. The query is
            // released after every call, whether or not a row was found.
            cursor.close();
            query.release();
        }
        return result;
    }
}
